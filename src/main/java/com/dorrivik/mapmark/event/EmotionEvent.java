/*
 * Carries a single name string, which is set through the constructor.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 选取表情
 *
 */
public class EmotionEvent {
    public String name;

    public EmotionEvent(String name) {
        this.name = name;
    }
}
