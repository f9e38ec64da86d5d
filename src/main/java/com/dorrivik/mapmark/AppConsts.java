/*
 * Static, mutable session values shared across the app; vip, point and price start as the string
 * "0" until assigned.
 */
package com.dorrivik.mapmark;

public class AppConsts {
    public static String userId = "";
    public static String userHead;
    public static String userName;
    public static String sex;
    public static String phone;
    public static String invitationcode;
    public static String vip = "0";//是否会员
    public static String point = "0";//积分余额
    public static String price = "0";//查看联系方式价格
}
