/*
 * Posted by the worker thread to the loader's handler, so the callback gets the freshly decoded
 * drawable on the handler's thread. A request without a callback is dropped silently, though the
 * bitmap stays cached.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.BitmapDrawable;

final class BitmapDeliveryRunnable implements Runnable {

    final BitmapLoaderRunnable worker;
    final BitmapRequest request;
    final BitmapDrawable drawable;

    BitmapDeliveryRunnable(final BitmapLoaderRunnable worker, final BitmapRequest request, final BitmapDrawable drawable) {
        this.worker = worker;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            request.callback.onBitmapLoaded(drawable);
        }
    }
}
