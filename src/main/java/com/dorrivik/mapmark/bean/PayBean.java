/*
 * Pairs a payment type with a package id, and the sole constructor takes both.
 */
package com.dorrivik.mapmark.bean;

public class PayBean {

    public String type;
    public String packageId;

    public PayBean(String type,String packageId){
        this.type = type;
        this.packageId = packageId;
    }
}
