/*
 * An ImageView in matrix mode. The matrix it shows is always a fit-and-center transform of the
 * drawable followed by a user zoom. onTouchEvent feeds two-finger touches into MultiTouchTracker,
 * and onGesture turns the change in finger span into a scale about the fingers' focus. The fit is
 * rebuilt from the view size on every size change, while the zoom is kept.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a photo fitted to the view, and zooms it with two fingers.
 */
public final class PhotoPagerImageView extends ImageView implements MultiTouchListener {

	private final MultiTouchTracker tracker;
	// The zoom on top of the fitted photo
	private final Matrix zoom = new Matrix();

	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		tracker = new MultiTouchTracker(context, this);
	}

	/**
	 * Shows the bitmap fitted and unzoomed.
	 */
	public final void setImageBitmapReset(Bitmap bitmap) {
		setImageBitmap(bitmap);
		resetZoom();
	}

	final void resetZoom() {
		zoom.reset();
		applyMatrix();
	}

	private void applyMatrix() {
		Drawable drawable = getDrawable();
		Matrix matrix = new Matrix();
		if (drawable != null) {
			// Maps the drawable's own bounds into the view, keeping the aspect ratio and centering
			// it. For example, 2000x1000 into a 1000x1000 view scales by 0.5 and moves the image
			// down by 250.
			matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		// The zoom comes after the fit, in view coordinates, so the focus points from touch events
		// match the screen.
		matrix.postConcat(zoom);
		setImageMatrix(matrix);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyMatrix();
	}

	@Override
	public boolean onGesture(MultiTouchTracker detector) {
		float previousSpan = detector.getPreviousSpan();
		// A zero previous span would make the ratio divide by zero, so that sample does nothing.
		if (previousSpan > 0) {
			// A span of 300 followed by 330 gives 1.1, so the zoom grows by 10%. The factors
			// multiply over successive moves.
			float scale = detector.getCurrentSpan() / previousSpan;
			zoom.postScale(scale, scale, detector.focusX, detector.focusY);
			applyMatrix();
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				// The pager must not take a pinch for a swipe
				getParent().requestDisallowInterceptTouchEvent(true);
				tracker.reset();
				// The tracker keeps its own copy of the event. On every move the copy is recycled
				// and replaced with a fresh one.
				tracker.prevEvent = MotionEvent.obtain(event);
				tracker.inProgress = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves count only during a pinch that began with exactly two fingers down.
			if (tracker.inProgress && event.getPointerCount() >= 2) {
				tracker.updateState(event);
				tracker.listener.onGesture(tracker);
				tracker.prevEvent.recycle();
				tracker.prevEvent = MotionEvent.obtain(event);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting any finger ends the pinch. A third finger going down never starts a new one,
			// because only a count of exactly two does.
			tracker.reset();
			break;
		}
		super.onTouchEvent(event);
		// Always returns true, so the view keeps getting the rest of the gesture after the first
		// touch.
		return true;
	}
}
