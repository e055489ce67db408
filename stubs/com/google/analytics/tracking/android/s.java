/*
 * Stand-in for the analytics library's crash reporter (obfuscated name "s"). The analytics
 * service is not rebuilt: it counts the crash as a hit and passes it on to the earlier handler.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class s implements Thread.UncaughtExceptionHandler {
    private final bn tracker;
    private final Thread.UncaughtExceptionHandler previous;

    public s(bn tracker, v dispatcher, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        tracker.a("Exception", error.getClass().getName(), thread.getName(), 0L);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
