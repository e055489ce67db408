/*
 * Process-wide analytics wrapper, reached through TrackerHolder, that gates every send on two
 * static flags: trackingEnabled starts as false and loggingDisabled starts as true. initialize
 * builds the analytics tracker only when tracking is enabled. On the first such call it also
 * registers an opt-out listener and installs a new default uncaught-exception handler. The screen
 * and event methods do nothing until a tracker exists.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;

public final class Tracker {

    Context appContext;
    private static boolean trackingEnabled = false;
    private static boolean loggingDisabled = true;
    private com.google.analytics.tracking.android.bn tracker;
    private com.google.analytics.tracking.android.ap gaInstance;

    public static Tracker getInstance() {
        return TrackerHolder.instance;
    }

    public static boolean isLoggingDisabled() {
        return loggingDisabled;
    }

    public final void initialize(final Context context) {
        // Captured before appContext is set, so the listener and exception handler are installed
        // only on the first call that creates a tracker.
        final boolean shallSetOptOutListener = appContext == null;

        if (context != null && trackingEnabled) {
            appContext = context.getApplicationContext();

            gaInstance = com.google.analytics.tracking.android.ap.a(context);
            tracker = gaInstance.a("UA-00000000-0");
            tracker.a(true);
            tracker.b("4.0.11");

        }
        if (shallSetOptOutListener && tracker != null) {
            setOptOutListener(new OptOutListener(this));

            com.google.analytics.tracking.android.v.a().a(300);
            // Replaces the process-wide default handler, and the previous default handler is
            // passed into the new one.
            final Thread.UncaughtExceptionHandler uehInterface =
                    new com.google.analytics.tracking.android.s(this.tracker,
                            com.google.analytics.tracking.android.v.a(),
                            Thread.getDefaultUncaughtExceptionHandler(), appContext);
            Thread.setDefaultUncaughtExceptionHandler(uehInterface);
        }
    }

    public final void setOptOutListener(final com.google.analytics.tracking.android.as interfaceInstance) {
        if (gaInstance != null) {
            gaInstance.a(interfaceInstance);
        }
    }

    public final void trackScreen(final String screen) {
        // Checks only loggingDisabled here; sendScreenView additionally requires a tracker and
        // trackingEnabled.
        if (!loggingDisabled) {
            this.sendScreenView(screen);
        }    }

    public final void trackEvent(final String category, final String label, String context, final Long id) {
        if (tracker != null && trackingEnabled) {
            // A null context defaults to the package name, while an empty string is passed through
            // unchanged.
            if (context == null) {
                context = "com.mivorio.dev136619.app243562";
            }
            tracker.a(category, label, context, id);
        }
    }

    public final void setOptOut(final boolean optOut) {
        if (gaInstance != null) {
            gaInstance.b(optOut);
        }
    }

    public final void sendScreenView(final String screenName) {
        if (tracker != null && trackingEnabled && !loggingDisabled) {
            tracker.c(screenName);
        }
    }

    public final void trackEmptyEvent() {
        if (!loggingDisabled) {
            // Sends an empty category, label and context with id 0, still subject to trackEvent's
            // checks for a tracker and trackingEnabled.
            trackEvent("", "", "", 0L);
        }
    }

    Tracker() {
    }
}
