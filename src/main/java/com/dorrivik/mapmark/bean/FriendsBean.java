/*
 * Contact entry for an index-sorted list. The index library reads getTarget for the text to sort
 * by. The isTop flag decides whether an entry is converted to pinyin and whether it shows the
 * floating section header.
 */
package com.dorrivik.mapmark.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class FriendsBean extends BaseIndexPinyinBean {

    /**
     * 姓名
     */
    private String nickname;
    public boolean isTop;//是否是最上面的 不需要被转化成拼音的
    public String sex;
    public String userId;
    public String icon;
    public String state;
    public String vip;

    public FriendsBean() {

    }

    public FriendsBean(String nickname) {
        this.nickname = nickname;
    }

    public String getnickname() {
        return nickname;
    }

    /**
     * Returns this so the call can be chained, as setTop also allows.
     */
    public FriendsBean setnickname(String name) {
        this.nickname = name;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    public FriendsBean setTop(boolean top) {
        isTop = top;
        return this;
    }


    @Override
    public String getTarget() {
        // Is null when the no-argument constructor was used and no name was set.
        return nickname;
    }

    @Override
    public boolean isNeedToPinyin() {
        // This check and isShowSuspension both flip on the one isTop flag.
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }
}
