/*
 * Private string fields for a past message's icon, nickname, remark, time and friend flag.
 */
package com.dorrivik.mapmark.bean;

public class HistoryMessageBean {

    private String userIcon;
    private String nickName;
    private String remark;
    private String time;
    private String isFriend;

}
