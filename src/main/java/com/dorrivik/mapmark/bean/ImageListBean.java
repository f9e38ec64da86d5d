/*
 * Serializable entry that pairs an image with its id and a type string.
 */
package com.dorrivik.mapmark.bean;

import java.io.Serializable;

public class ImageListBean implements Serializable {

    public String imgid;
    public String image;
    public String type;
}
