/*
 * One item from a server list, with every scalar field kept as a string and nested lists for
 * routes, points, projects and remarks. The adapters here read name, address, content, title,
 * price and endtime.
 */
package com.dorrivik.mapmark.bean;

import java.util.List;

public class DataListBean {
    public String rid;
    public String pid;
    public String rcid;
    public String mgid;
    public String name;
    public String title;
    public String content;
    public String address;
    public String type;
    public String ishot;
    public String count;
    public String price;
    public String endtime;
    public String money;
    public String num;
    public String days;
    public String adtime;
    public String isshifou;
    public String usericon;
    public String username;
    public String image;
    /**
     * The only boolean field; it starts false and is changed through setExpand.
     */
    public boolean isExpand;
    public List<RouteListBean> routeList;
    public List<PointListBean> pointList;
    public List<ProjectsListBean> projectsList;
    public List<RemarksListBean> remarksList;

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
