/*
 * Serializable list entry that holds an image, a name and an id.
 */
package com.dorrivik.mapmark.bean;

import java.io.Serializable;

public class FirearmsListBean implements Serializable {
    public String image;
    public String name;
    public String fid;
}
