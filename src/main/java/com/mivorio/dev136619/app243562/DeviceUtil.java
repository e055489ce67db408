/*
 * Two device helpers: one detects a single device model by manufacturer and model name, and one
 * opens a URL through a VIEW intent.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

final class DeviceUtil {

	/**
	 * The first Kindle Fire lets no app set the wallpaper.
	 */
	static boolean disallowsWallpaper() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && "Kindle Fire".equals(Build.MODEL);
	}

	/**
	 * Opens the url outside the app; throws ActivityNotFoundException when nothing takes it.
	 */
	static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// A context that is not an activity has no task to join, so starting an activity from it
		// needs NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
