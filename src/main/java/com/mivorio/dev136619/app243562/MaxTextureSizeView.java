/*
 * A one-pixel probe view. Once it is in a layout, each draw copies the canvas's largest bitmap
 * width and height into the static fields of ImageUtils. It then asks its parent to remove it.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * Records the canvas's maximum bitmap size in ImageUtils when first drawn, then removes itself.
 */
final class MaxTextureSizeView extends View {

	MaxTextureSizeView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// One pixel, so the view is drawn at all
		setMeasuredDimension(1, 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		ImageUtils.maxTextureWidth = canvas.getMaximumBitmapWidth();
		ImageUtils.maxTextureHeight = canvas.getMaximumBitmapHeight();
		final ViewGroup parent = (ViewGroup) getParent();
		if (parent != null) {
			// The removal is posted so that it runs after the current draw pass, instead of
			// changing the parent's children while the parent is drawing.
			parent.post(new Runnable() {
				@Override
				public void run() {
					parent.removeView(MaxTextureSizeView.this);
				}
			});
		}
	}
}
