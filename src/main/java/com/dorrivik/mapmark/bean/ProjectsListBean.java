/*
 * Project marker with an id, coordinates, a hot flag, a name and content text.
 */
package com.dorrivik.mapmark.bean;

public class ProjectsListBean {

    public String pid;
    public String longitude;
    public String latitude;
    public String ishot;
    public String name;
    public String content;
}
