/*
 * Delivers a bitmap that the worker found already cached, reading it from the cache again on the
 * handler's thread. Nothing is delivered if no callback is set or if the soft reference was
 * cleared in the meantime.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapDeliveryRunnable implements Runnable {

    final BitmapLoaderRunnable worker;
    final BitmapRequest request;

    CachedBitmapDeliveryRunnable(final BitmapLoaderRunnable worker, final BitmapRequest request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            final Bitmap bitmap = worker.loader.cache.getBitmap(request.path);
            if (bitmap != null) {
                request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
            }
        }
    }
}
