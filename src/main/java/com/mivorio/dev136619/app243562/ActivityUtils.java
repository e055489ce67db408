/*
 * Tells whether an activity can still host a banner animation: it must exist and not be finishing.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;

final class ActivityUtils {

	/**
	 * A banner animation can run only on a screen that is still alive.
	 */
	static boolean isSupported(Activity activity) {
		return activity != null && !activity.isFinishing();
	}
}
