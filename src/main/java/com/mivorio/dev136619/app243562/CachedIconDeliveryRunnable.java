/*
 * Delivers an icon the worker found cached by rereading the loader's drawable cache on the
 * handler's thread. A missing entry or a missing callback means nothing is delivered.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.Drawable;

final class CachedIconDeliveryRunnable implements Runnable {

    final IconQueueWorker worker;
    final IconRequest request;

    CachedIconDeliveryRunnable(final IconQueueWorker worker, final IconRequest request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            final Drawable drawable = worker.loader.cache.getDrawable(request.position);
            if (drawable != null) {
                request.callback.onDrawableLoaded(drawable);
            }
        }
    }
}
