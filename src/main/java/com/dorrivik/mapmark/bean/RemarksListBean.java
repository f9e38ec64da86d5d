/*
 * Remark with its id, the time it was added and its text content.
 */
package com.dorrivik.mapmark.bean;

public class RemarksListBean {

    public String rrid;
    public String adtime;
    public String content;
}
