/*
 * Callback that puts a loaded icon into an ImageView only if the view's tag still equals the
 * position the callback was made for, so a recycled view now showing another row is left alone.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableCallback {

    private final SoftReference imageRef;
    private final int position;

    public ImageViewTarget(final ImageView iv, int position) {
        imageRef = new SoftReference(iv);
        this.position = position;
    }

    @Override
    public final void onDrawableLoaded(final Drawable drawable) {
        final Object oirv = imageRef.get();
        if (oirv != null) {
            final ImageView iv = (ImageView) oirv;
            final Object obj = iv.getTag();
            if (obj != null && (obj instanceof Integer) && ((Integer) obj).intValue() == position) {
                // Clearing the tag marks the view as filled, so a second delivery for the same
                // position is ignored.
                iv.setTag(null);
                iv.setImageDrawable(drawable);
            }
        }
    }
}
