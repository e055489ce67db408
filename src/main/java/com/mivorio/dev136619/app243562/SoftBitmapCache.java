package com.mivorio.dev136619.app243562;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Soft references let the collector reclaim bitmaps. containsBitmap stays true afterwards, so
 * callers also null-check getBitmap.
 */
public final class SoftBitmapCache implements BitmapCache {

    private final HashMap map = new HashMap();

    @Override
    public final Bitmap getBitmap(final String path) {
        return (Bitmap) ((SoftReference) map.get(path)).get();
    }

    @Override
    public final void putBitmap(final String path, final Bitmap bitmap) {
        map.put(path, new SoftReference(bitmap));
    }

    @Override
    public final boolean containsBitmap(final String key) {
        return map.containsKey(key);
    }

}
