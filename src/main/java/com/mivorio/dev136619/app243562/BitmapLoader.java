package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads asset bitmaps on a background thread, keyed by asset path. Results are delivered through a
 * handler bound to the constructing thread.
 */
public class BitmapLoader {

    static final String TAG = BitmapLoader.class.getName();

    private final BitmapLoaderRunnable loaderRunnable;
    final List queue;
    final Handler handler;
    final BitmapCache cache;
    WeakReference contextRef = null;
    private Thread loaderThread;

    private BitmapLoader(final BitmapCache cache, final Context context) {
        this.handler = new Handler();
        this.loaderRunnable = new BitmapLoaderRunnable(this);
        this.loaderThread = new Thread(loaderRunnable);
        this.cache = cache;
        // Synchronized: the loader thread removes requests while the UI thread adds them.
        this.queue = Collections.synchronizedList(new ArrayList());
        this.contextRef = new WeakReference(context);
    }

    public static BitmapLoader create(final Context context) {
        final BitmapCache cache = new SoftBitmapCache();
        return new BitmapLoader(cache, context);
    }

    /**
     * Returns a drawable at once on a cache hit. Otherwise it queues the request and returns null,
     * and the callback gets the result later.
     */
    public final BitmapDrawable load(final String path, final BitmapCallback callback) {
        // If already cached, retrieve and return
        if (cache.containsBitmap(path)) {
            final Bitmap bmp = cache.getBitmap(path);
            // The soft reference may be cleared while the key remains, so a miss falls through to
            // loading.
            if (bmp != null) {
                return new BitmapDrawable(bmp);
            }
        }

        final BitmapRequest request = new BitmapRequest(this, path, callback);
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

}
