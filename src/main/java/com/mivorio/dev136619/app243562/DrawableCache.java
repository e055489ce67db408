/*
 * Store of icon drawables keyed by their int position in the icon array, which IconLoader reads
 * and fills.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.Drawable;

public interface DrawableCache {

    public Drawable getDrawable(final int position);

    public void putDrawable(final int position, final Drawable drawable);

    public boolean containsDrawable(final int position);

}
