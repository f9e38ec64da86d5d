/*
 * Route record with its id, name, type, colours, open time, hot flag and content text.
 */
package com.dorrivik.mapmark.bean;

public class RouteListBean {

    public String colours;
    public String opentime;
    public String content;
    public String ishot;
    public String rid;
    public String type;
    public String name;
}
