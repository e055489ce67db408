package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the queue, cache and handler that IconQueueWorker drains. The thread is started by the
 * first request that misses the cache.
 */
public final class IconLoader {

    final IconQueueWorker loaderRunnable;
    final List queue;
    final Handler handler;
    final DrawableCache cache;
    WeakReference contextRef = null;
    WeakReference iconsRef = null;
    private int iconsResId = 0;
    Thread loaderThread;

    IconLoader(final DrawableCache cache, final Context context) {
        // Bound to the constructing thread's Looper, so deliveries run on that thread.
        this.handler = new Handler();
        this.loaderRunnable = new IconQueueWorker(this);
        this.loaderThread = new Thread(loaderRunnable);
        this.cache = cache;
        // Synchronized: the loader thread removes requests while the UI thread adds them.
        this.queue = Collections.synchronizedList(new ArrayList());
        this.iconsResId = R.array.activity_000_icons;
        this.contextRef = new WeakReference(context);
        // The context must not be null here.
        final Resources res = context.getResources();
        if (res != null) {
            // Weak reference: the array can be collected, and the worker then reloads it through
            // loadIcons.
            iconsRef = new WeakReference(res.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    /**
     * Returns the cached icon at once. Otherwise it queues the request for the loader thread and
     * returns null, and the callback gets the icon later.
     */
    public final Drawable getDrawableOptimal(final int position, final ImageViewTarget callback) {
        if (cache.containsDrawable(position)) {
            final Drawable drawable = cache.getDrawable(position);
            if (drawable != null) {
                return drawable;
            }
        }

        final IconRequest request = new IconRequest(this);
        request.position = position;
        request.callback = callback;
        queue.add(request);

        if (loaderThread.getState() == Thread.State.NEW) {
            loaderThread.start();
        } else if (loaderThread.getState() == Thread.State.TERMINATED || queue.size() == 1) {
            // A request that finds the queue empty starts a thread, since the running one may
            // have seen the queue empty and be ending. The worker's lock keeps drains one at a time.
            loaderThread = new Thread(loaderRunnable);
            loaderThread.start();
        }
        return null;
    }

    public final void recycleIcons() {
        if (iconsRef != null) {
            final TypedArray icons = (TypedArray) iconsRef.get();
            if (icons != null) {
                icons.recycle();
            }
        }
    }

    public final void loadIcons(final Resources resources) {
        // Recycle first; the old array must not be used afterwards.
        recycleIcons();
        if (resources != null) {
            this.iconsRef = new WeakReference(resources.obtainTypedArray(iconsResId));
        }
    }

}
