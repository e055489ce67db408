/*
 * A ViewPager that assumes its adapter is a PhotoPagerAdapter and that each page's view holds a
 * PhotoPagerImageView with the id photo.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager.
 */
public final class PhotoViewPager extends ViewPager {

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Called on each page change: the pages that left the screen go back to their unzoomed state.
	 */
	final void resetOffscreenZoom() {
		PhotoPagerAdapter adapter = (PhotoPagerAdapter) getAdapter();
		for (int position = 0; position < adapter.getCount(); position++) {
			Fragment fragment = adapter.getCachedFragment(position);
			// Skips pages that have no cached fragment or whose view is already gone. The current
			// page keeps its zoom.
			if (position != getCurrentItem() && fragment != null && fragment.getView() != null) {
				((PhotoPagerImageView) fragment.getView().findViewById(R.id.photo)).resetZoom();
			}
		}
	}
}
