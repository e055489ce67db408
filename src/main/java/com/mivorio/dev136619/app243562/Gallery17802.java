package com.mivorio.dev136619.app243562;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The photo index: a grid of thumbnails, and a tap opens the viewer at that photo.
 */
public class Gallery17802 extends SherlockActivity {

	private static NavigationHelper navigationHelper = new NavigationHelper();

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver(this);
	boolean wallpaperInProgress = false;
	int thumbnailSize;
	int titleResId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_index);
		AnalyticsTracker.init(this);

		titleResId = ActionBarHelper.getTitleResId(this);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHomeButton(actionBar, false, navigationHelper.getHomeOption(this, "list"));
			ActionBarHelper.applyTitle(actionBar, titleResId);
		}

		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		// Three thumbnails fill the width of the screen
		thumbnailSize = getResources().getDisplayMetrics().widthPixels / 3;
		GridView grid = (GridView) findViewById(R.id.gallery_grid);
		grid.setColumnWidth(thumbnailSize);
		grid.setAdapter(new IndexGridAdapter(this, this));
		grid.setOnItemClickListener(new GalleryItemClickListener(this));

		AdManager.setupAds(this, (LinearLayout) findViewById(R.id.galleryAdHolder), AdPosition.DOWN);
		StartupHelper.init(this);
	}

	void onWallpaperSet() {
		wallpaperInProgress = false;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? InfoDialog.create(this) : super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 0) {
			InfoDialog.prepare(dialog);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBarHelper.addCommonMenuItems(getSupportMenuInflater(), menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ActionBarHelper.handleCommonMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdManager.start(this);
		ActionBarHelper.refreshTitle(getSupportActionBar(), titleResId);
		AnalyticsTracker.startSession(this, "Photo index");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager.resume(this);
	}

	@Override
	protected void onPause() {
		AdManager.stopRefresh();
		AdManager.pause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdManager.stop();
		AnalyticsTracker.endSession(this);
	}

	@Override
	protected void onDestroy() {
		AdManager.destroy(this);
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
}
