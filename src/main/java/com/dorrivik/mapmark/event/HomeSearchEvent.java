/*
 * Holds an int position and a keyWords string, the same shape as FriendsSearchEvent.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 列表搜索
 *
 */
public class HomeSearchEvent {
    public int position;
    public String keyWords;

    public HomeSearchEvent(int position, String keyWords) {
        this.position = position;
        this.keyWords = keyWords;
    }
}
