/*
 * Relays analytics opt-out changes to AnalyticsTracker, disabling tracking for the tracker's app
 * context when the user opts out.
 */
package com.mivorio.dev136619.app243562;

final class OptOutListener implements com.google.analytics.tracking.android.as {

    final Tracker tracker;

    OptOutListener(final Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void a(boolean optOut) {
        AnalyticsTracker.setTrackingEnabled(tracker.appContext, !optOut);
    }

}
