/*
 * Extends BaseBean with a dataobject field that holds a list of strings.
 */
package com.dorrivik.mapmark.bean;

import java.util.List;

public class UpLoadImageBean extends BaseBean{
    public List<String> dataobject;
}
