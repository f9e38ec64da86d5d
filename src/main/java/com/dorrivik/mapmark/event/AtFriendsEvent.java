/*
 * Pairs a list of user ids with a list of user names, and the constructor keeps both list
 * references as given.
 */
package com.dorrivik.mapmark.event;

import java.util.List;

/**
 * Describe: 艾特好友
 *
 */
public class AtFriendsEvent {

    public List<String> userid;

    public List<String> userName;

    public AtFriendsEvent(List<String> userid, List<String> userName) {
        this.userid = userid;
        this.userName = userName;
    }
}
