/*
 * Carries a url together with a title as two public strings.
 */
package com.dorrivik.mapmark.bean;

/**
 * 传递url 的
 */

public class UrlBean {
    public String url;
    public String title;
}
