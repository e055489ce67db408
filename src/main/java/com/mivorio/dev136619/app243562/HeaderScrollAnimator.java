/*
 * Runs as a Runnable that moves a pull-to-refresh header from fromY to toY over 190 ms, reposting
 * itself on the handler every 16 ms. The first run only records the start time. Each later run
 * maps the elapsed time through an accelerate-decelerate curve and passes the result to
 * setHeaderScroll. It stops once the header reaches toY or cancel is called.
 */
package com.mivorio.dev136619.app243562;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollAnimator implements Runnable {
	private final Interpolator interpolator;

	private final Handler handler;
	private final int fromY;
	private final int toY;
	private boolean running;
	private long startTime;
	private int currentY;
	final PullToRefreshBase base;

	public HeaderScrollAnimator(PullToRefreshBase refreshView, Handler handler, int fromY, int toY) {
		this.base = refreshView;
		running = true;
		startTime = -1L;
		currentY = -1;
		this.handler = handler;
		
		this.fromY = fromY;
		this.toY = toY;
		interpolator = new AccelerateDecelerateInterpolator();
	}

	/**
	 * Clearing the flag stops a run that is already executing, and removing the callback drops any
	 * pending repost.
	 */
	public final void cancel() {
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public final void run() {
		{
			if (startTime == -1L) {
				startTime = System.currentTimeMillis();
			} else {
				// Elapsed time is scaled to 0..1000 over 190 ms and clamped; for example, 95 ms
				// gives 500, which becomes a progress of 0.5.
				long elapsed = Math.max(Math.min((1000L * (System.currentTimeMillis() - startTime)) / 190L, 1000L), 0L);
				float progress = elapsed / 1000.0F;
				// With fromY 100, toY 0 and progress 0.5, the curve gives 0.5, so delta is 50 and
				// currentY is 50.
				int delta = Math.round(interpolator.getInterpolation(progress) * (fromY - toY));
				currentY = fromY - delta;
				base.setHeaderScroll(currentY);
			}
			// At full progress the curve returns 1, so currentY equals toY and the reposting ends.
			if (!running || toY == currentY)
				return;
			handler.postDelayed(this, 16L);
		}
	}
}
