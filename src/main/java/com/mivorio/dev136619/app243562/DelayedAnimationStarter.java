/*
 * Runnable posted with a delay that starts an animation on a view only if the view still exists
 * and is not GONE. The view is held weakly, so the pending post does not keep it alive.
 */
package com.mivorio.dev136619.app243562;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable {

    private final WeakReference viewRef;
    private final Animation animation;

    public DelayedAnimationStarter(final View view, final Animation animation) {
        viewRef = new WeakReference(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        final View view = (View) viewRef.get();
        final Animation animation = this.animation;
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
