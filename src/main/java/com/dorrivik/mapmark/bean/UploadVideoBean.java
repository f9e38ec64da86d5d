/*
 * Extends BaseBean with a single string field named dataobject.
 */
package com.dorrivik.mapmark.bean;

public class UploadVideoBean extends BaseBean {

    public String dataobject;
}
