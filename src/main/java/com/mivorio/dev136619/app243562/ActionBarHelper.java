/*
 * Static helpers that screens use to set up the action bar and the shared menu. A screen reads its
 * title resource with getTitleResId and passes it to applyTitle when created, or to refreshTitle
 * when it starts again. It sets up the home button, inflates the common menu while building its
 * options, and sends item taps it does not handle to handleCommonMenuItem.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up and the menu items that every screen shares.
 */
public final class ActionBarHelper {

	/**
	 * @return the screen's title, the label given to the activity in the manifest
	 */
	public static int getTitleResId(Context context) {
		// Looks up the manifest entry of the caller's own runtime class; labelRes is 0 when that
		// entry has no label resource.
		try {
			return context.getPackageManager().getActivityInfo(
					new ComponentName(context, context.getClass()), 0).labelRes;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 also means no title, which applyTitle skips.
			return 0;
		}
	}

	/**
	 * Home leads back to the dashboard; with homeAsUp it shows as up.
	 */
	public static void setupHomeButton(ActionBar actionBar, boolean homeAsUp, int iconResId) {
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		// 0 keeps the bar's current icon.
		if (iconResId != 0) {
			actionBar.setIcon(iconResId);
		}
	}

	public static void applyTitle(ActionBar actionBar, int titleResId) {
		// A null bar or an id of 0 or less leaves the title unchanged, so a screen with no action
		// bar can call this too.
		if (actionBar != null && titleResId > 0) {
			actionBar.setTitle(titleResId);
		}
	}

	public static void refreshTitle(ActionBar actionBar, int titleResId) {
		applyTitle(actionBar, titleResId);
	}

	public static void setTitle(ActionBar actionBar, String title) {
		actionBar.setTitle(title);
	}

	public static void addCommonMenuItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	/**
	 * About shows the info dialog (dialog 0); home returns to the dashboard.
	 */
	public static boolean handleCommonMenuItem(Activity activity, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			// Id 0 must match the dialog id the calling activity builds in onCreateDialog.
			activity.showDialog(0);
			return true;
		case android.R.id.home:
			Intent intent = new Intent(activity, DashboardActivity.class);
			// CLEAR_TOP removes the screens above an existing dashboard in the task instead of
			// stacking another dashboard on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			return true;
		default:
			// false lets the caller fall back to its own handling.
			return false;
		}
	}
}
