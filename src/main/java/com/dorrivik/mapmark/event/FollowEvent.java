/*
 * Carries a follow status, held as a string, plus the related userId.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 关注状态
 *
 */
public class FollowEvent {

    public String follow;
    public String userId;

    public FollowEvent(String follow, String userId) {
        this.follow = follow;
        this.userId = userId;
    }
}
