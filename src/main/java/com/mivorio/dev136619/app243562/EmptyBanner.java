/*
 * No-op banner used when no banner should appear. Every method returns null, false or 0, so show
 * never adds a view to the container and callers get false.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyBanner extends AbstractBanner {

    @Override
    public final View createView(final LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean shouldShow() {
        return false;
    }

    @Override
    public final boolean show(final Activity activity, final ViewGroup container, final AdPosition position) {
        return false;
    }

    @Override
    protected final boolean setupView(final View view) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

}
