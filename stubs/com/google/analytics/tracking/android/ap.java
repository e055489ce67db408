/*
 * Stand-in for the analytics library's entry point (obfuscated name "ap"), which no registry
 * serves. The analytics service is not rebuilt: trackers made here keep their hits locally.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;

public class ap {
    private static ap instance;
    private final HashMap<String, bn> trackers = new HashMap<String, bn>();
    private as optOutListener;
    private boolean optOut;

    public static synchronized ap a(Context context) {
        if (instance == null) {
            instance = new ap();
        }
        return instance;
    }

    /** The tracker for a property id, made on first use. */
    public synchronized bn a(String trackingId) {
        bn tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new bn(trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public void a(as listener) {
        optOutListener = listener;
    }

    /** Records the opt-out choice and tells the listener. */
    public void b(boolean optOut) {
        this.optOut = optOut;
        if (optOutListener != null) {
            optOutListener.a(optOut);
        }
    }
}
