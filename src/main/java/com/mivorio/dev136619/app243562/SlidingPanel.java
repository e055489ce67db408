/*
 * A LinearLayout that shows or hides itself by sliding downward out of its own bounds, optionally
 * animated. setShown changes the visibility directly, or after the hide animation ends through
 * PanelHideListener. The saved state records only whether the panel is visible, and restoring
 * applies it without animation.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The caption panel, which slides out of sight and back. Its shown or hidden state survives
 * recreation.
 */
public final class SlidingPanel extends LinearLayout {

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void setShown(boolean shown, boolean animated) {
		// Returns early when the requested state already matches the visibility, so repeated calls
		// do nothing.
		if (shown == (getVisibility() == View.VISIBLE)) {
			return;
		}
		// Cancels any slide still running before a new one starts.
		clearAnimation();
		if (shown) {
			// Made visible before the animation starts, so the slide-in is drawn.
			setVisibility(View.VISIBLE);
			if (animated) {
				startAnimation(slide(1f, 0f));
			}
		} else if (animated) {
			// The panel stays until the animation ends; PanelHideListener then hides it
			Animation hide = slide(0f, 1f);
			hide.setAnimationListener(new PanelHideListener(this));
			startAnimation(hide);
		} else {
			// Without animation, the panel disappears at once.
			setVisibility(View.GONE);
		}
	}

	private static Animation slide(float fromY, float toY) {
		// The Y values are fractions of the panel's own height: 1f is one full height below its
		// resting place, so slide(1f, 0f) rises into place and slide(0f, 1f) drops out of sight.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		// Lasts 300 ms.
		animation.setDuration(300);
		return animation;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		// Only the VISIBLE state counts as shown; INVISIBLE would save as hidden.
		state.shown = getVisibility() == View.VISIBLE;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast requires the state to be the SavedState this view wrote.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		// Restored without animation.
		setVisibility(saved.shown ? View.VISIBLE : View.GONE);
	}

	static final class SavedState extends BaseSavedState {
		/**
		 * Parcelable needs this static CREATOR to rebuild the state from a Parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		boolean shown;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// Reads the flag in the same position writeToParcel put it, after the superclass's
			// data.
			shown = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Boolean stored as an int: 1 for shown, 0 for hidden.
			out.writeInt(shown ? 1 : 0);
		}
	}
}
