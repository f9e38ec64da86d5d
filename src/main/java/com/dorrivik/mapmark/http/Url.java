/*
 * Holds the server endpoint addresses as public static strings, each built by appending a fixed
 * path under /roadbridge to the base host in IP. The host comes from the mapmark.ip system
 * property when it is set, otherwise from the built-in default, and is read once when the class
 * initializes. The agreement pages pick their content by an id query value, and SHAREURl expects a
 * code appended to its end.
 */
package com.dorrivik.mapmark.http;

public class Url {

    /**
     * Static fields initialize in textual order, so IP is resolved before every field below
     * concatenates it; reassigning IP later changes none of the derived URLs, since each was
     * already built as its own string. Every path starts with a slash, so a host value ending in a
     * slash would produce a double slash.
     */
    public static String IP = System.getProperty("mapmark.ip", "https://203.0.113.10");
    /**
     * Absolute image link that does not use IP, so it ignores the mapmark.ip setting.
     */
    public static String PIC = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1571820173409&di=45f59a699bc1a9b38d93f3cf0a37f523&imgtype=0&src=http%3A%2F%2Fimg.mp.itc.cn%2Fupload%2F20170721%2Fc6ed94477fc34dbaa6b9344035c29f04_th.jpg";
    /**
     * Also independent of IP; the code value is appended directly after code=.
     */
    public static String SHAREURl = "http://share.example/index.html?code=";//分享



    /**
     * The three agreement pages share one path and differ only in the id value: 1, 2 or 3.
     */
    public static String YHXY  =  IP + "/roadbridge/display/agreement?id=1";//用户协议
    public static String YSZC  =  IP + "/roadbridge/display/agreement?id=2";//隐私政策
    public static String GYWM  =  IP + "/roadbridge/display/agreement?id=3";//关于我们





    //公共
    public static String uploadoneFile = IP + "/roadbridge/api/uploadoneFile";//图片一张
    /**
     * Like every field here this is public and non-final, so code elsewhere may reassign it at
     * runtime.
     */
    public static String uploadmanyFile = IP + "/roadbridge/api/uploadmanyFile";//图片数组


    // 登录注册
    public static String userLogin = IP + "/roadbridge/api/userLogin";//登录
    public static String userphoneLogin = IP + "/roadbridge/api/userphoneLogin";//验证码
    public static String userRegister = IP + "/roadbridge/api/userRegister";//注册
    public static String getValidateCode = IP + "/roadbridge/api/getValidateCode";//获取验证代码
    public static String phoneRegister = IP + "/roadbridge/api/phoneRegister";//手机号注册
    public static String forgetPwd = IP + "/roadbridge/api/forgetPwd";//忘记密码
    public static String updatePassword = IP + "/roadbridge/api/updatePassword";//修改密码
    public static String bindingphone = IP + "/roadbridge/api/bindingphone";//绑定手机号
    public static String outlogin = IP + "/roadbridge/api/outlogin";//退出登录





    //用户
    public static String deletemember = IP + "/roadbridge/api/deletemember";//删除账号
    /**
     * Endpoint paths end at the API name with no trailing slash, so callers add any query
     * parameters or form body themselves.
     */
    public static String userinfo = IP + "/roadbridge/api/userinfo";//获取个人信息
    public static String editmemberinfo = IP + "/roadbridge/api/editmemberinfo";//编辑个人信息



    //客服
    public static String customermess = IP + "/roadbridge/api/customermess";//客服信息


    //路线
    public static String getmypayrouteslist = IP + "/roadbridge/api/getmypayrouteslist";//我发布的路线
    public static String getmyroutesremarkslist = IP + "/roadbridge/api/getmyroutesremarkslist";//我兑换的路线
    public static String deleteroutesremarks = IP + "/roadbridge/api/deleteroutesremarks";//删除自己的路线评论评论
    public static String getmyinvitationdetail = IP + "/roadbridge/api/getmyinvitationdetail";//我邀请人的详情

    //会员
    public static String getmyfristmemberlist = IP + "/roadbridge/api/getmyfristmemberlist";//我邀请的一级会员
    public static String getmembermoneylist = IP + "/roadbridge/api/getmembermoneylist";//我邀请的收益记录
    public static String getrechargeslist = IP + "/roadbridge/api/getrechargeslist";//充值列表
    /**
     * Payment endpoints share the same IP prefix, so changing the host property before the class
     * loads moves them together with all others.
     */
    public static String payrechargesorder = IP + "/roadbridge/api/payrechargesorder";//购买点卷生成订单
    public static String weixinpay = IP + "/roadbridge/api/weixinpay";//微信支付
    public static String zhifubaopay = IP + "/roadbridge/api/zhifubaopay";//支付宝支付
    public static String membergrades = IP + "/roadbridge/api/membergrades";//购买等级列表
    public static String paymembergrades = IP + "/roadbridge/api/paymembergrades";//生成购买等级订单

    //资源
    public static String searchprojectslist = IP + "/roadbridge/api/searchprojectslist";//资源搜索
    public static String getpurchaselist = IP + "/roadbridge/api/getpurchaselist";//采购列表
    public static String getprojectsdetail = IP + "/roadbridge/api/getprojectsdetail";//资源详情
    public static String getimagelist = IP + "/roadbridge/api/getimagelist";//资源图片列表
    public static String payprojectsmess = IP + "/roadbridge/api/payprojectsmess";//生成购买消息订单
    public static String paypurchase = IP + "/roadbridge/api/paypurchase";//生成采购订单


    //路线
    public static String gethotrouteslist = IP + "/roadbridge/api/gethotrouteslist";//热门路线
    public static String gethotprojectslist = IP + "/roadbridge/api/gethotprojectslist";//热门项目
    public static String getroutesdetail = IP + "/roadbridge/api/getroutesdetail";//某条路线的信息
    public static String getprovincelist = IP + "/roadbridge/api/getprovincelist";//获取省份
    public static String mymembernoticeslist = IP + "/roadbridge/api/mymembernoticeslist";//我邀请的一级的推送
    public static String addroutesremarks = IP + "/roadbridge/api/addroutesremarks"; //添加路客的评论
    public static String searchrouteslist = IP + "/roadbridge/api/searchrouteslist";//路线的查询
    /**
     * Shares the /roadbridge/api/ prefix with every other endpoint here, so only the final path
     * segment tells them apart.
     */
    public static String getrouteslist = IP + "/roadbridge/api/getrouteslist";//获取路线的列表



    //消息
    public static String deletemembernoticeslist = IP + "/roadbridge/api/deletemembernoticeslist";//清空所有消息

    /**
     * Each value is a complete absolute URL, ready to pass straight to the HTTP helper's get or
     * post methods.
     */
    public static String getreadmessnum = IP + "/roadbridge/api/getreadmessnum";//信息已读
    public static String getbroadcastslist = IP + "/roadbridge/api/getbroadcastslist";//轮播
    public static String getmycollprojects = IP + "/roadbridge/api/getmycollprojects";//我的项目收藏列表
    public static String addprojectscoll = IP + "/roadbridge/api/addprojectscoll";//收藏项目
}
