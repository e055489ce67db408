/*
 * Sets up the photo grid. Each column is a third of the screen width, and the adapter and the
 * click listener both get this activity. A receiver listens for wallpaper changes from creation to
 * destruction, and onWallpaperSet clears the wallpaperInProgress flag.
 */
package com.mivorio.dev136619.app243562;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * The photo index: a grid of thumbnails, and a tap opens the viewer at that photo.
 */
public class Gallery17802 extends ScreenActivity {

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver(this);
	boolean wallpaperInProgress = false;
	int thumbnailSize;

	public Gallery17802() {
		super("Photo index");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_index);
		setupActionBar(false);

		// Registered here and unregistered in onDestroy; the two calls must stay paired, or the
		// receiver outlives the activity.
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		// Three thumbnails fill the width of the screen
		thumbnailSize = getResources().getDisplayMetrics().widthPixels / 3;
		GridView grid = (GridView) findViewById(R.id.gallery_grid);
		// For example, a 720-pixel-wide screen gives 240-pixel columns; any remainder pixels are
		// dropped.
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
	protected void onDestroy() {
		super.onDestroy();
		// Unregistered even after the activity's own teardown has run.
		unregisterReceiver(wallpaperReceiver);
	}
}
