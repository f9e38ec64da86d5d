package com.dorrivik.mapmark.event;

public class RongUnReadEvent {
    private int num;

    public RongUnReadEvent(int num) {
        this.num = num;
    }
}
