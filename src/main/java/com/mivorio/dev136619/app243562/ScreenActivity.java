/*
 * Base class for the app's screens: the constructor fixes the analytics screen name, and each
 * lifecycle hook pairs the activity's state with AdManager and AnalyticsTracker calls.
 * setupActionBar stores the title resource in titleResId so that onStart can apply it again
 * whenever the screen comes back. Dialog id 0 is reserved for the info dialog. Menu creation and
 * item selection go through ActionBarHelper first and reach the superclass only afterwards.
 */
package com.mivorio.dev136619.app243562;

import android.app.Dialog;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * What the dashboard, the photo index, the feed list, the feed's content and the about screen share:
 * analytics, the ads' lifecycle, the info dialog, the common menu items and the action bar's title.
 */
abstract class ScreenActivity extends SherlockFragmentActivity {

	/**
	 * Static, so every screen shares one helper; it supplies the home option that setupActionBar
	 * hands to the home button.
	 */
	private static NavigationHelper navigationHelper = new NavigationHelper();

	private final String screenName;
	/**
	 * Stays -1 until setupActionBar runs; onStart passes it to ActionBarHelper.refreshTitle
	 * whatever its value.
	 */
	int titleResId = -1;

	ScreenActivity(String screenName) {
		this.screenName = screenName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialised in onCreate, so the tracker exists before onStart opens its session.
		AnalyticsTracker.init(this);
	}

	/**
	 * Titles the action bar with the screen's label and sets up the home button, shown as up with
	 * homeAsUp.
	 */
	final void setupActionBar(boolean homeAsUp) {
		titleResId = ActionBarHelper.getTitleResId(this);
		final ActionBar actionBar = getSupportActionBar();
		// With no action bar, both steps are skipped, but titleResId has already been recorded for
		// onStart.
		if (actionBar != null) {
			ActionBarHelper.setupHomeButton(actionBar, homeAsUp, navigationHelper.getHomeOption(this, "list"));
			ActionBarHelper.applyTitle(actionBar, titleResId);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 builds the info dialog; any other id falls through to the platform's default
		// handling.
		return id == 0 ? InfoDialog.create(this) : super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 0) {
			// Runs every time the managed dialog is shown, not only when it is first created.
			InfoDialog.prepare(dialog);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The common items are added before the superclass call, and the superclass's return value
		// decides whether the menu shows.
		ActionBarHelper.addCommonMenuItems(getSupportMenuInflater(), menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The common handler gets the first claim; only items it returns false for reach the
		// superclass.
		return ActionBarHelper.handleCommonMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The ads start and the analytics session opens on every start, pairing with
		// AdManager.stop and endSession in onStop.
		AdManager.start(this);
		// Applies the saved title again, so it comes back when the screen returns to the front.
		ActionBarHelper.refreshTitle(getSupportActionBar(), titleResId);
		AnalyticsTracker.startSession(this, screenName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager.resume(this);
	}

	@Override
	protected void onPause() {
		// The refresh stops before the ads pause, and both happen before super.onPause.
		AdManager.stopRefresh();
		AdManager.pause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdManager.stop();
		// Closes the session that onStart opened under screenName.
		AnalyticsTracker.endSession(this);
	}

	@Override
	protected void onDestroy() {
		// The ads are destroyed while the activity is still intact, before the superclass tears it
		// down.
		AdManager.destroy(this);
		super.onDestroy();
	}
}
