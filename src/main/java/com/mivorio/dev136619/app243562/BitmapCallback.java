/*
 * Receives the drawable for a queued bitmap load, posted through the loader's handler.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {

    public void onBitmapLoaded(final BitmapDrawable drawable);

}
