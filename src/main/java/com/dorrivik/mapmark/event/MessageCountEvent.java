/*
 * Carries a single int total, allNum, which is passed to the constructor.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 未读消息
 *
 */
public class MessageCountEvent {
    public int allNum;

    public MessageCountEvent(int allNum) {
        this.allNum = allNum;
    }
}
