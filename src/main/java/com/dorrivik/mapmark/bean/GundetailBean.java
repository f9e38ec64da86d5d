/*
 * Record of one weapon's name, total kills and accuracy, all kept as strings.
 */
package com.dorrivik.mapmark.bean;

public class GundetailBean {

    public String totalkills;
    public String accuracy;
    public String gunname;
}
