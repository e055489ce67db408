/*
 * Sets the given SlidingPanel to GONE once the attached animation finishes. Start and repeat
 * events are ignored.
 */
package com.mivorio.dev136619.app243562;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
    final SlidingPanel panel;
    
    PanelHideListener(SlidingPanel slidingPanel) {
		panel = slidingPanel;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
        // The panel is held strongly, unlike a weak reference, so it stays reachable until the
        // animation ends.
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
        
    }
}
