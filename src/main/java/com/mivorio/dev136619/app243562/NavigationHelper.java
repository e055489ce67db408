/*
 * Caches drawable ids by name, one map per helper, so each name costs a single getIdentifier
 * lookup.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;

import java.util.HashMap;

/**
 * Finds the icon the home button shows, by drawable name, once per name.
 */
public final class NavigationHelper {

	private final HashMap<String, Integer> icons = new HashMap<String, Integer>();

	/**
	 * @return the drawable id of the named icon, or 0 when the app has none
	 */
	public final int getHomeOption(Activity activity, String iconName) {
		Integer icon = icons.get(iconName);
		if (icon == null) {
			icon = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
			// A name with no drawable is cached as 0 as well, so it is not looked up again.
			icons.put(iconName, icon);
		}
		return icon;
	}
}
