/*
 * DrawableCache backed by Picasso's LruCache, which stores bitmaps under string keys. Each
 * position is therefore keyed by its decimal string, and drawables are converted to bitmaps on the
 * way in. Reads wrap the stored bitmap in a new BitmapDrawable bound to the context's resources.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {

    private final LruCache cache;
    private WeakReference contextRef = null;

	public LruDrawableCache(final Context context) {
        cache = new LruCache(context);
        contextRef = new WeakReference(context);
    }

    @Override
    public final Drawable getDrawable(final int position) {
        final Bitmap bitmap = cache.get(Integer.toString(position));
        Resources resources = null;
        if (contextRef != null) {
            final Context context = (Context)contextRef.get();
            if (context != null) {
                resources = context.getResources();
            }
        }
        // Returns null when the entry is missing or when the context was collected, even if the
        // bitmap is still cached.
        return bitmap != null && resources != null ? new BitmapDrawable(resources, bitmap) : null;
    }

    @Override
    public final void putDrawable(final int position, final Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Non-bitmap drawables are drawn into an ARGB bitmap of their intrinsic size. A size
            // of -1 or 0 becomes 1, so a shape with no intrinsic size is cached as a 1x1 bitmap.
            final int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
            final int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        if (bitmap != null) {
            cache.set(Integer.toString(position), bitmap);
        }
    }

    @Override
    public final boolean containsDrawable(final int position) {
        // True only while the bitmap is still held by the LRU cache; an evicted entry reads as
        // absent.
        return cache.get(Integer.toString(position)) != null;
    }
}
