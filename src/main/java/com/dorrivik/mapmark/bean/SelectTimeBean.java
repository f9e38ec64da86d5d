/*
 * Pairs a month label with an int position, and the only constructor sets both.
 */
package com.dorrivik.mapmark.bean;

public class SelectTimeBean {

    public int position;
    public String month;

    public SelectTimeBean(int position, String month) {
        this.position = position;
        this.month = month;
    }
}
