/*
 * Record of one map's name, its match count and winpro, all kept as strings.
 */
package com.dorrivik.mapmark.bean;

public class MapsdetailBean {

    public String matchesnum;
    public String mapname;
    public String winpro;
}
