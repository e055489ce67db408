/*
 * A vertical LinearLayout holding a header and the subclass's view, scrolled down by the header's
 * height so that only the view shows. When a downward drag starts while the view is at its top,
 * the drag is intercepted and onTouchEvent scrolls the layout by half the finger's travel. On
 * release it may call the refresh listener, then posts HeaderScrollAnimator to scroll back to the
 * hidden position.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view. Pulling the view down from its top reveals the header; a
 * pull past the header's height asks for a refresh, and the header then scrolls back.
 */
public abstract class PullToRefreshBase extends LinearLayout {

	final View refreshableView;
	private final View header;
	private final Handler handler = new Handler();
	private ActionListener refreshListener;
	/**
	 * The Y of the touch-down that began a possible pull, or -1 when no pull is being tracked.
	 * Both touch methods check it first.
	 */
	private float startY = -1;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		addView(header);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * @return true when the refreshable view shows its first row at its top
	 */
	protected abstract boolean isReadyForPull();

	public final void setOnRefreshListener(ActionListener listener) {
		refreshListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The header sits above the visible area until pulled
		if (changed && startY < 0) {
			setHeaderScroll(header.getHeight());
		}
	}

	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only a press made while the view is at its top can begin a pull. Otherwise -1 turns
			// off the rest of the gesture.
			startY = isReadyForPull() ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && startY >= 0) {
			// The gesture is taken only once the finger has moved downward. Upward moves stay with
			// the child, so it scrolls as usual.
			return event.getY() - startY > 0;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (startY < 0) {
			return false;
		}
		// Half of the finger's travel, and never below zero. For example, a 240px drag with a
		// 100px header gives 120, a scroll of 100-120=-20, which shows the whole header plus 20px.
		float pulled = Math.max(0, event.getY() - startY) / 2;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			setHeaderScroll(header.getHeight() - Math.round(pulled));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			// A refresh needs a pull of at least the header's height, which is twice that height
			// in finger travel. It is measured at the Y of the release event.
			if (pulled >= header.getHeight() && refreshListener != null) {
				refreshListener.onAction();
			}
			// The animator runs from the current scroll back to the header's height, hiding the
			// header whether or not a refresh was asked for.
			handler.post(new HeaderScrollAnimator(this, handler, getScrollY(), header.getHeight()));
			return true;
		default:
			return true;
		}
	}
}
