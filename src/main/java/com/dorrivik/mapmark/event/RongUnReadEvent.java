/*
 * Event object carrying one unread-message count in a public field.
 */
package com.dorrivik.mapmark.event;

public class RongUnReadEvent {
    public int num;

    public RongUnReadEvent(int num) {
        this.num = num;
    }
}
