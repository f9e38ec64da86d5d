/*
 * Lazily creates one shared instance that holds the app's single EventCenter; getSelf is
 * synchronized, so concurrent first calls still create only one instance.
 */
package com.dorrivik.mapmark;

import com.dorrivik.mapmark.biz.EventCenter;

public class GlobalBeans {

    private static GlobalBeans self;

    private EventCenter eventCenter = new EventCenter();

    public static synchronized GlobalBeans getSelf() {
        if (self == null) {
            self = new GlobalBeans();
        }
        return self;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }
}
