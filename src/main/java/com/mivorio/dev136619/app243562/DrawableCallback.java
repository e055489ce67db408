/*
 * Receives a loaded icon drawable, posted through IconLoader's handler.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

    public void onDrawableLoaded(final Drawable drawable);

}
