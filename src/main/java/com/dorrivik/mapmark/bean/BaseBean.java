/*
 * Common response fields, result and resultNote, both kept as strings; ResultBean extends it.
 */
package com.dorrivik.mapmark.bean;

public class BaseBean {
    public String result;
    public String resultNote;
}
