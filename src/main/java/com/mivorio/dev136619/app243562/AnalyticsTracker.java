/*
 * Passes screen and event tracking to the Tracker singleton, gated by one static flag. init must
 * run before the tracking calls. Each call reads the flag when it runs, so turning tracking off
 * stops later calls at once.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.content.Context;

/**
 * The screens' calls into analytics, passed on to the Tracker while tracking is on.
 */
public final class AnalyticsTracker {

	/**
	 * Shared by every screen; on from the start until an opt-out turns it off.
	 */
	static boolean trackingEnabled = true;

	public static void init(Context context) {
		Tracker.getInstance().initialize(context);
	}

	public static void startSession(Activity activity, String screen) {
		if (trackingEnabled) {
			Tracker.getInstance().trackScreen(screen);
		}
	}

	public static void endSession(Activity activity) {
		if (trackingEnabled) {
			// The end of a session is logged as an event labelled with the screen's simple class
			// name, always with value 0.
			Tracker.getInstance().trackEvent("Session", "End", activity.getClass().getSimpleName(), 0L);
		}
	}

	public static void logEvent(String category, String action) {
		logEventWithDetail(category, action, null);
	}

	public static void logEventWithDetail(String category, String action, String detail) {
		if (trackingEnabled) {
			Tracker.getInstance().trackEvent(category, action, detail, 0L);
		}
	}

	/**
	 * Called by the OptOutListener when the user's opt-out choice changes.
	 */
	public static void setTrackingEnabled(Context context, boolean enabled) {
		// Takes effect on the next tracking call; the Tracker is not called here.
		trackingEnabled = enabled;
	}
}
