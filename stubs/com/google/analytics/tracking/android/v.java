/*
 * Stand-in for the analytics library's hit dispatcher (obfuscated name "v"). The analytics
 * service is not rebuilt: it only keeps the dispatch period.
 */
package com.google.analytics.tracking.android;

public class v {
    private static final v instance = new v();
    int dispatchPeriod;

    public static v a() {
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void a(int seconds) {
        dispatchPeriod = seconds;
    }
}
