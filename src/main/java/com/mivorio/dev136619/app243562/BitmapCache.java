/*
 * Path-keyed store of bitmaps that BitmapLoader and its worker read and fill.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.Bitmap;

public interface BitmapCache {

    public Bitmap getBitmap(final String path);

    public void putBitmap(final String path, final Bitmap bitmap);

    public boolean containsBitmap(final String path);

}
