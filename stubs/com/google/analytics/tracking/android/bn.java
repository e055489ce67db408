/*
 * Stand-in for the analytics library's tracker (obfuscated name "bn"). The analytics service is
 * not rebuilt: hits are counted, never sent.
 */
package com.google.analytics.tracking.android;

public class bn {
    final String trackingId;
    boolean anonymizeIp;
    String appVersion;
    int hits;

    bn(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(boolean anonymizeIp) {
        this.anonymizeIp = anonymizeIp;
    }

    public void b(String appVersion) {
        this.appVersion = appVersion;
    }

    /** An event hit: category, action, label and value. */
    public void a(String category, String action, String label, Long value) {
        hits++;
    }

    /** A screen view hit. */
    public void c(String screenName) {
        hits++;
    }
}
