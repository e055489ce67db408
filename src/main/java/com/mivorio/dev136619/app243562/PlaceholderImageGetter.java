/*
 * Answers every HTML image request with the adapter's shared transparent placeholder, ignoring the
 * image source.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.Drawable;
import android.text.Html;

//Used to create a proper placeholderDrawable
final class PlaceholderImageGetter implements Html.ImageGetter {
	@Override
	public final Drawable getDrawable(String s) {
		return FeedCursorAdapter.placeholderDrawable;
	}
}
