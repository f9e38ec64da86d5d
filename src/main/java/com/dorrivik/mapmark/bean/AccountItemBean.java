/*
 * Holds one account entry as five plain String fields. Every field is public, so callers can read
 * it directly or through its getter and setter, which only read or assign.
 */
package com.dorrivik.mapmark.bean;

public class AccountItemBean {
    public String title;
    public String szType;
    public String money;
    /**
     * Stored exactly as given. Nothing here parses this value or links it to timeStr.
     */
    public String adtime;
    public String timeStr;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSzType() {
        return szType;
    }

    public void setSzType(String szType) {
        this.szType = szType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAdtime() {
        return adtime;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
