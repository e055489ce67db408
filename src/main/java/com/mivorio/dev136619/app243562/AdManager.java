/*
 * Keeps one banner per activity in a map with weak keys, so an activity that is never destroyed
 * here can still be collected. setupAdsInLayout must run first. resume and pause look up that
 * banner and do nothing when there is none, and destroy takes it out.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

/**
 * Keeps the banner of each screen and passes the screen's lifecycle on to it. This build has no
 * ad network, so its banner is the EmptyBanner, which shows nothing and never refreshes: the
 * refresh and start / stop calls have nothing to do.
 */
public final class AdManager {

	/**
	 * A second setup for the same activity replaces the earlier banner.
	 */
	private static final WeakHashMap<Activity, AbstractBanner> banners = new WeakHashMap<Activity, AbstractBanner>();

	public static void setupAds(Activity activity, LinearLayout holder, AdPosition position) {
		setupAdsInLayout(activity, holder, position, false);
	}

	public static void setupAdsInLayout(Activity activity, LinearLayout holder, AdPosition position, boolean refresh) {
		AbstractBanner banner = new EmptyBanner();
		banners.put(activity, banner);
		// Whether show placed the banner is stored in the banner's own shown flag.
		banner.shown = banner.show(activity, holder, position);
	}

	public static void onBack(Activity activity) {
	}

	public static void start(Activity activity) {
	}

	public static void resume(Activity activity) {
		AbstractBanner banner = banners.get(activity);
		if (banner != null) {
			banner.onResume(activity);
		}
	}

	public static void pause(Activity activity) {
		AbstractBanner banner = banners.get(activity);
		if (banner != null) {
			banner.onPause(activity);
		}
	}

	public static void stopRefresh() {
	}

	public static void stop() {
	}

	public static void destroy(Activity activity) {
		// remove rather than get, so a second destroy finds nothing and onDestroy runs only once
		// per banner.
		AbstractBanner banner = banners.remove(activity);
		if (banner != null) {
			banner.onDestroy(activity);
		}
	}
}
