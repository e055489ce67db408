/*
 * Posted by IconQueueWorker so the callback receives the drawable just read from the icon array on
 * the handler's thread. Without a callback it does nothing, though the drawable has already been
 * cached.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.Drawable;

final class IconDeliveryRunnable implements Runnable {

    final IconQueueWorker worker;
    final IconRequest request;
    final Drawable drawable;

    IconDeliveryRunnable(final IconQueueWorker worker, final IconRequest request, final Drawable drawable) {
        this.worker = worker;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            request.callback.onDrawableLoaded(drawable);
        }
    }
}
