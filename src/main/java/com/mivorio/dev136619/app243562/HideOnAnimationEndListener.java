/*
 * Animation listener that sets a view to GONE when its animation ends. It holds the view only
 * weakly and ignores the start and repeat events.
 */
package com.mivorio.dev136619.app243562;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Hides the specified view when the attached animation ends.
 */
final class HideOnAnimationEndListener implements Animation.AnimationListener 
{
    final int hiddenVisibility;
    /**
     * Held weakly so a pending animation does not keep the view alive. If the view has been
     * collected, onAnimationEnd does nothing.
     */
    final WeakReference viewRef;

    public HideOnAnimationEndListener(final View view) 
    {
        this.viewRef = new WeakReference<View>(view);
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        this.hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) 
    {
        final View view = (View) viewRef.get();
        if (view != null) 
        {
            view.setVisibility(hiddenVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) 
    {
        // Ignore
    }

    @Override
    public final void onAnimationStart(final Animation animation) 
    {
        // Ignore
    }
}
