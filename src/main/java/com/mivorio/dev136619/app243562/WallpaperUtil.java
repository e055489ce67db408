/*
 * Version checks that choose how a photo is made the wallpaper, plus a last resort that opens the
 * system's wallpaper pickers.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * How a photo becomes the wallpaper where the usual route fails.
 */
final class WallpaperUtil {

	/**
	 * The ATTACH_DATA chooser lets the user crop the photo; platforms from Gingerbread on offer it
	 * for every image.
	 */
	static boolean preferChooser() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/**
	 * Before Eclair's WallpaperManager took a stream reliably, the system's wallpaper picker was
	 * the way to set one.
	 */
	static boolean hasFallbackHandler() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1;
	}

	static void runFallbackHandler(Activity activity) {
		// The intent carries no photo: it opens a titled chooser over the apps that handle
		// ACTION_SET_WALLPAPER.
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				activity.getString(R.string.set_as_chooser_title)));
	}
}
