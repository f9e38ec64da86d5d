/*
 * Publish/subscribe inside the process: listeners register for one EventType at a time, and
 * sendType calls each listener registered for that type on the caller's thread. Registration and
 * the snapshot taken for delivery share one lock.
 */
package com.dorrivik.mapmark.biz;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class EventCenter {

    public enum EventType {
        EVT_LOGOUT, EVT_EDITINFO, EVT_RZSUCCESS, EVT_PaySuccess
    }

    public static class HcbEvent {
        public EventType type;

        public HcbEvent(EventType type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(HcbEvent evt);
    }

    /**
     * Keyed by EventType; a type's list is created on its first registration and kept even after
     * it becomes empty.
     */
    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);

    public synchronized void registEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // Registering the same listener twice for a type is ignored, so it is called once per
        // send.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            // Removing a listener that was never registered does nothing.
            list.remove(listener);
        }
    }

    public void sendType(EventType type) {
        List<EventListener> list;
        synchronized (this) {
            // Copies the list under the lock and calls listeners outside it. A listener can then
            // register or unregister during delivery without a ConcurrentModificationException,
            // and the change applies from the next send.
            list = listeners.get(type) == null ? new ArrayList<EventListener>() : new ArrayList<>(listeners.get(type));
        }
        HcbEvent evt = new HcbEvent(type);
        for (EventListener listener : list) {
            // One event object is shared by all listeners of this send.
            listener.onEvent(evt);
        }
    }
}
