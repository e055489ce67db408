/*
 * Base for banners that inflate a layout into a container and, for the UP or DOWN positions, slide
 * it out of sight after a delay. Subclasses decide through shouldShow whether any view is made,
 * supply the layout id, and fill the inflated view in setupView. show calls createView, adds the
 * result to the container, then schedules a 500 ms translate animation 20 seconds later whose end
 * listener hides the view.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AbstractBanner {

    BannerHolder holder;
    boolean shown = false;

    /**
     * Returns null when shouldShow is false or no inflater is given. The layout is inflated
     * without a parent, so the caller must attach it, and setupView's boolean result is ignored.
     */
    public View createView(final LayoutInflater inflater) {
        final int layoutId = getLayoutId();
        View view = null;
        if (shouldShow() && inflater != null) {
            view = inflater.inflate(layoutId, null);
            if (view != null) {
                setupView(view);
            }
        }
        return view;
    }

    protected void onResume(final Activity activity) {
    }

    protected abstract boolean shouldShow();

    public boolean show(final Activity activity, final ViewGroup container, final AdPosition position) {
        boolean shown = false;
        if (activity != null && container != null) {
            final View v = createView(activity.getLayoutInflater());
            if (v != null) {
                container.addView(v);
                // Positions other than UP and DOWN leave the banner in place with no animation,
                // and either animation is scheduled only where ActivityUtils.isSupported accepts
                // the activity.
                switch (position) {
                    case UP:
                        if (ActivityUtils.isSupported(activity)) {
                            final Handler handler = new Handler();
                            // The last argument moves the view by minus one of its own heights, so
                            // a 50 px banner ends 50 px above where it started; the DOWN branch
                            // below uses plus one height instead.
                            final TranslateAnimation anim = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1f));
                            anim.setAnimationListener(new HideOnAnimationEndListener(v));

                            // The starter holds the view weakly and skips the animation if, after
                            // the 20 seconds, the view was collected or set to GONE.
                            handler.postDelayed(new DelayedAnimationStarter(v, anim), 20000L);
                        }
                        break;
                    case DOWN:
                        if (ActivityUtils.isSupported(activity)) {
                            final Handler handler = new Handler();
                            final TranslateAnimation anim = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1f));
                            anim.setAnimationListener(new HideOnAnimationEndListener(v));

                            handler.postDelayed(new DelayedAnimationStarter(v, anim), 20000L);
                        }
                        break;
                    default:
                        break;
                }
                // True as soon as the view has been added, whether or not an animation was
                // scheduled.
                shown = true;
            }
        }
        return shown;
    }

    protected abstract boolean setupView(final View view);

    protected abstract int getLayoutId();

    protected void onPause(final Activity activity) {
    }

    protected void onDestroy(final Activity activity) {
    }

}
