/*
 * Hands a loaded bitmap to an ImageView that is held only softly. A view that has been collected,
 * or reused for another path, is left as it is.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Delivers a loaded thumbnail to a grid cell only if the cell still waits for the same path.
 */
final class ImageLoadCallback implements BitmapCallback {
	private final SoftReference viewRef;
	private final String expectedTag;

	ImageLoadCallback(ImageView imageView, String path) {
		viewRef = new SoftReference(imageView);
		expectedTag = path;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable) {
		ImageView imageView = (ImageView) viewRef.get();
		// The tag check drops a late result when the cell now waits for another path. Calling
		// equals on expectedTag also copes with a null tag.
		if (imageView != null && expectedTag.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			// A cleared tag marks the cell as filled, so a second delivery for the same path no
			// longer matches.
			imageView.setTag(null);
		}
	}
}
