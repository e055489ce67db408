/*
 * Hands a loaded bitmap to a photo view only if the view still exists and still carries the string
 * tag for this callback's URI. The view is held through a soft reference, so a pending load
 * doesn't stop it from being collected.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoBitmapCallback implements BitmapCallback {
	private final SoftReference viewRef;
	private final String expectedTag;

	public PhotoBitmapCallback(PhotoPagerImageView photoView, String uri) {
		viewRef = new SoftReference(photoView);
		expectedTag = uri;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable) {
		PhotoPagerImageView photoView = (PhotoPagerImageView)viewRef.get();
		if (photoView == null) {
			return;
		}
		Object tag = photoView.getTag();
		if (tag == null || !(tag instanceof String)) {
			return;
		}
		String stringTag = (String) tag;
		// The tag is compared without regard to case. Clearing the tag on a match makes any later
		// callback for this view return early.
		if (stringTag == null || stringTag.equalsIgnoreCase(expectedTag)) {
			photoView.setImageBitmapReset(drawable.getBitmap());
			photoView.setTag(null);
		}
	}
}
