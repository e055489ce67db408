/*
 * Background loop that drains IconLoader's queue, reading each requested position from the icon
 * TypedArray, caching the drawable and posting it to the handler's thread. Positions already
 * cached get a CachedIconDeliveryRunnable instead. When the TypedArray's weak reference has been
 * cleared, the array is reloaded from the context's resources.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconQueueWorker implements Runnable {

    final IconLoader loader;

    IconQueueWorker(final IconLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // One lock per worker keeps the extra threads that getDrawableOptimal may start from
        // draining the queue concurrently.
        synchronized (this) {
            while (loader.queue.size() > 0) {
                final IconRequest request = (IconRequest) loader.queue.remove(0);
                if (request != null) {
                    // If already cached, retrieve and queue for return
                    if (loader.cache.containsDrawable(request.position) && loader.cache.getDrawable(request.position) != null) {
                        loader.handler.post(new CachedIconDeliveryRunnable(this, request));
                        continue;
                    }
                    Context context = null;
                    if (loader.contextRef != null) {
                        context = (Context) loader.contextRef.get();
                    }
                    TypedArray icons = null;
                    if (loader.iconsRef != null) {
                        icons = (TypedArray) loader.iconsRef.get();
                    }
                    // loadIcons recycles any old array and replaces the weak reference, so the
                    // array is read back through the new reference.
                    if (icons == null && context != null) {
                        loader.loadIcons(context.getResources());
                        if (loader.iconsRef != null) {
                            icons = (TypedArray) loader.iconsRef.get();
                        }
                    }
                    // Out-of-range positions, such as -1 or 20 for a 16-entry array, are skipped
                    // without any callback.
                    if (context != null && icons != null && request != null && request.position >= 0 && request.position < 16777215
                            && request.position < icons.length()) {
                        try {
                            final Drawable drawable = icons.getDrawable(request.position);
                            if (drawable != null) {
                                // The drawable is cached before delivery is posted, so a later
                                // request for the same position takes the cached path.
                                loader.cache.putDrawable(request.position, drawable);

                                // Calls handler for post-processing in the UI thread
                                loader.handler.post(new IconDeliveryRunnable(this, request, drawable));
                            }
                        } catch (Resources.NotFoundException e) {
                        }
                    }
                }
            }
        }
    }
}
