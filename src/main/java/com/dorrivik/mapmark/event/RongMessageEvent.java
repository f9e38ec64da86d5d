/*
 * Carries one double, intimacy, which is both its only field and its only constructor argument.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 融云
 *
 */
public class RongMessageEvent {
    public double intimacy;

    public RongMessageEvent(double intimacy) {
        this.intimacy = intimacy;
    }
}
