/*
 * Holds a single static hook that every screen runs during start-up, currently used only to probe
 * the canvas's largest bitmap size.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;

/**
 * Start-up work that every screen runs at the end of onCreate.
 */
public final class StartupHelper {

	public static void init(Activity activity) {
		// Learns the largest bitmap the canvas draws, so photos are decoded no larger
		ImageUtils.probeMaxTextureSize(activity);
	}
}
