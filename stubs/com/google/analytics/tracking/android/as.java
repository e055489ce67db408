/*
 * Stand-in for the analytics library's opt-out callback (obfuscated name "as").
 */
package com.google.analytics.tracking.android;

public interface as {
    void a(boolean optOut);
}
