/*
 * Worker that drains BitmapLoader's queue on a background thread, decoding each requested asset
 * into a bitmap, caching it and posting delivery to the loader's handler. Requests whose bitmap
 * was already cached by an earlier pass instead get a CachedBitmapDeliveryRunnable, which rereads
 * the cache on the handler's thread.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class BitmapLoaderRunnable implements Runnable {

    final BitmapLoader loader;

    BitmapLoaderRunnable(final BitmapLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Locking on the one shared runnable keeps overlapping threads started by load from
        // draining the queue at the same time; the loop ends when the queue is empty.
        synchronized (this) {
            while (loader.queue.size() > 0) {
                BitmapRequest request = (BitmapRequest) loader.queue.remove(0);
                if (request == null) {
                    return;
                }

                // If already cached, retrieve and queue for return
                if (loader.cache.containsBitmap(request.path) && loader.cache.getBitmap(request.path) != null) {
                    loader.handler.post(new CachedBitmapDeliveryRunnable(this, request));
                    continue;
                }

                Context context = null;
                if (loader.contextRef != null) {
                    context = (Context) loader.contextRef.get();
                }

                // If the context was collected, the request is dropped and no callback is made.
                if (context != null) {
                    try {
                        final InputStream in = context.getResources().getAssets().open(request.path);
                        try {
                            final Bitmap bmp = ImageUtils.decodeSampledBitmap(in);
                            if (bmp != null) {
                                loader.cache.putBitmap(request.path, bmp);

                                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bmp);

                                // Calls handler for post-processing in the UI thread
                                loader.handler.post(new BitmapDeliveryRunnable(this, request, drawable));
                            }
                        } finally {
                            // Closing in finally also runs when decoding throws. An IOException
                            // from opening or closing the asset drops the request silently.
                            in.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

}
