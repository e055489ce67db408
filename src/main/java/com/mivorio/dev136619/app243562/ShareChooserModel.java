/*
 * Keeps one share intent and the list of activities that resolve it, shared process-wide per
 * history file name. get creates a model on first use and reuses it afterwards. setIntent queries
 * the PackageManager once, and chooseActivity turns a list index into an explicit copy of the
 * intent.
 */
package com.mivorio.dev136619.app243562;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The share intent and the apps that take it, one model per history file name.
 */
final class ShareChooserModel {

	/**
	 * Static and guarded by synchronized in get, so every caller with the same name sees the same
	 * model.
	 */
	private static final HashMap<String, ShareChooserModel> models = new HashMap<String, ShareChooserModel>();

	private Context context;
	private Intent intent;
	List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

	private ShareChooserModel(Context context) {
		// Only the application context is kept, so no activity is held by this static cache.
		this.context = context.getApplicationContext();
	}

	static ShareChooserModel get(Context context, String historyFileName) {
		synchronized (models) {
			ShareChooserModel model = models.get(historyFileName);
			if (model == null) {
				model = new ShareChooserModel(context);
				models.put(historyFileName, model);
			}
			// Refreshed on every lookup, not only on creation.
			model.context = context.getApplicationContext();
			return model;
		}
	}

	final void setIntent(Intent intent) {
		this.intent = intent;
		// A null intent resets the list to empty instead of querying, so isAvailable then reports
		// false.
		activities = intent == null ? new ArrayList<ResolveInfo>()
				: context.getPackageManager().queryIntentActivities(intent, 0);
	}

	/**
	 * @return the share intent aimed at the app at index, or null when there is none
	 */
	final Intent chooseActivity(int index) {
		// Out-of-range index example: with three activities, index 3 or -1 returns null, as does
		// any index before an intent is set.
		if (intent == null || index < 0 || index >= activities.size()) {
			return null;
		}
		ResolveInfo info = activities.get(index);
		// Copies the intent, so the stored one keeps no component and can be aimed again.
		Intent chosen = new Intent(intent);
		chosen.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		return chosen;
	}
}
