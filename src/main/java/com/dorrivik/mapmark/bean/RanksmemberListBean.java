/*
 * Serializable holder of four public String user fields, each null until assigned, since no
 * constructor sets them.
 */
package com.dorrivik.mapmark.bean;

import java.io.Serializable;

public class RanksmemberListBean implements Serializable {

    public String userid;
    public String usericon;
    public String username;
    public String userremarks;
}
