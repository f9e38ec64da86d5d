/*
 * Lighter serializable member entry with id, name, icon, remark and a selection flag that starts
 * false.
 */
package com.dorrivik.mapmark.bean;

import java.io.Serializable;

public class MemberListBean implements Serializable {

    public boolean isSelect = false;
    public String userid;
    public String username;
    public String usericon;
    public String userremarks;
}
