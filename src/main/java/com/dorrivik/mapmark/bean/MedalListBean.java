/*
 * Serializable medal entry that holds a type and an image, both as strings.
 */
package com.dorrivik.mapmark.bean;

import java.io.Serializable;

public class MedalListBean implements Serializable {

    public String mtype;
    public String mimage;
}
