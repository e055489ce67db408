/*
 * Shows sharing as an action-bar submenu of the apps that accept the current share intent. Every
 * query goes through the ShareChooserModel keyed by historyFileName: setShareIntent fills the
 * model's activity list, and isAvailable and onPrepareSubMenu read it. The history file name must
 * be set before setShareIntent, or the intent lands in a different model.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * The share item's provider: its submenu lists the apps that take the share intent.
 */
public final class ShareActionProvider extends ActionProvider implements ShareAvailability {

	final Context context;
	/**
	 * This default name picks the model used until setShareHistoryFileName is called.
	 */
	String historyFileName = "share_history.xml";
	ShareAvailability shareAvailability = this;
	/**
	 * Built once and bound to this provider; hasSubMenu asks it each time.
	 */
	private final VisibilityCheck visibilityCheck = new ShareVisibilityCallback(this);

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	/** Sets the history file name, which picks the chooser model. */
	public final void setShareHistoryFileName(String historyFileName) {
		this.historyFileName = historyFileName;
	}

	/** Sets the share intent. */
	public final void setShareIntent(Intent shareIntent) {
		ShareChooserModel.get(context, historyFileName).setIntent(shareIntent);
	}

	@Override
	public final boolean isAvailable() {
		// False before any intent is set, and after a null intent, because the model's list is
		// then empty.
		return !ShareChooserModel.get(context, historyFileName).activities.isEmpty();
	}

	@Override
	public final View onCreateActionView() {
		// No custom view, so the item appears as a plain entry that opens its submenu.
		return null;
	}

	/**
	 * Sharing shows as a submenu while some app takes the share intent.
	 */
	@Override
	public final boolean hasSubMenu() {
		return visibilityCheck.isVisible();
	}

	@Override
	public final void onPrepareSubMenu(SubMenu subMenu) {
		// Cleared first because the submenu is prepared again each time it opens; without this,
		// items would pile up in duplicate.
		subMenu.clear();
		PackageManager packageManager = context.getPackageManager();
		java.util.List<ResolveInfo> activities = ShareChooserModel.get(context, historyFileName).activities;
		for (int i = 0; i < activities.size(); i++) {
			ResolveInfo info = activities.get(i);
			// Each item's id and order equal its index in the model's list, the same index that
			// ShareChooserModel.chooseActivity takes.
			subMenu.add(0, i, i, info.loadLabel(packageManager))
					.setIcon(info.loadIcon(packageManager))
					.setOnMenuItemClickListener(new ShareItemClickListener(this));
		}
	}
}
