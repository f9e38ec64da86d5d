/*
 * Flat serializable record of public string fields that mixes user details such as nickname, phone
 * and login token, map coordinates, route and purchase details, and three nested lists of
 * projects, points and purchases. Every value is kept as a String, including money, counts and
 * coordinates. Callers therefore parse these values themselves and must expect null for any field
 * that was never set.
 */
package com.dorrivik.mapmark.bean;

import java.io.Serializable;
import java.util.List;

public class DataObjectBean implements Serializable {
    public String rid;
    public String nickname;
    public String sex;
    public String ismember;
    public String url;
    public String latitude;
    public String longitude;
    public String address;
    public String content;
    public String icon;
    public String image;
    public String invitationcode;
    public String phone;
    public String pid;
    public String qq;
    public String wx;
    public String allnum;
    public String allmoney;
    public String type;
    public String remarksnum;
    public String messnum;
    public String money;
    public String paynum;
    public List<ProjectsListBean> projectsList;
    public List<PointListBean> pointList;
    public List<PurchaseListBean> purchaseList;
    public String name;
    public String colours;
    public String iscoll;
    public String ishot;
    public String opentime;
    public String isbusiness;
    public String ispay;
    public String endtime;
    public String price;
    public String personname;
    public String personphone;
    public String days;
    public String uid;
    public String logintoken;
    public String orderid;
}
