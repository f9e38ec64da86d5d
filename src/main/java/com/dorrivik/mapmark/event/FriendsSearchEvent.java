/*
 * Pairs an int position with keyWords text, and both public fields stay mutable after
 * construction.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 好友搜索
 *
 */
public class FriendsSearchEvent {
    public int position;
    public String keyWords;

    public FriendsSearchEvent(int position, String keyWords) {
        this.position = position;
        this.keyWords = keyWords;
    }
}
