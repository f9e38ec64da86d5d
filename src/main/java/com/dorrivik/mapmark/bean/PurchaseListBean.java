/*
 * One purchase entry: its id, title, price, end time, contact name and phone, paid flag, and two
 * content strings.
 */
package com.dorrivik.mapmark.bean;

public class PurchaseListBean {

    public String ppid;
    public String endtime;
    public String price;
    public String title;
    public String personphone;
    public String personname;
    public String content;
    public String ispay;
    public String content1;
}
