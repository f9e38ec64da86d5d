/*
 * Pairs a list of user ids with an rid string, and the list reference is stored as passed.
 */
package com.dorrivik.mapmark.event;

import java.util.List;

/**
 * Describe: 邀请好友
 *
 */
public class InviteFriendsEvent {

    public List<String> userid;

    public String rid;

    public InviteFriendsEvent(List<String> userid ,String rid) {
        this.userid = userid;
        this.rid = rid;
    }
}
