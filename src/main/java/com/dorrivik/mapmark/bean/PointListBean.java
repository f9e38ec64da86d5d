/*
 * Named point with an id, plus latitude and longitude kept as strings.
 */
package com.dorrivik.mapmark.bean;

public class PointListBean {

    public String rpid;
    public String longitude;
    public String latitude;
    public String name;
}
