/*
 * Pairs two String values that the constructor sets and then leaves in public fields.
 */
package com.dorrivik.mapmark.bean;

public class ChargeBean {

    public String money;
    public String num;

    public ChargeBean(String money, String num) {
        this.money = money;
        this.num = num;
    }
}
