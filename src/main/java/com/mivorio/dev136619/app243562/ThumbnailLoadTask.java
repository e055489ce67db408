/*
 * Decodes one entry thumbnail in the background from a content URI, through the adapter's
 * ContentResolver. Back on the UI thread, it caches the bitmap in the adapter's shared
 * soft-reference map and shows it. The image view is weakly referenced, and it is updated only if
 * its tag is still this task. A recycled row that has started a newer load is left alone.
 */
package com.mivorio.dev136619.app243562;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask {
	
	final FeedCursorAdapter adapter;

	private final WeakReference viewRef;
    private Uri uri;


	public ThumbnailLoadTask(FeedCursorAdapter instance, ImageView imageView) {
		adapter = instance;
		viewRef = new WeakReference(imageView);
	}

	private Bitmap loadBitmap(Uri... aURL) {
		// The URI is kept in a field because onPostExecute uses its string form as the cache key,
		// the same key bindView looks up.
		uri = aURL[0];
		Bitmap bmp = null;
		try {
	    	InputStream is = adapter.context.getContentResolver().openInputStream(uri);
	    	BufferedInputStream inputStream = new BufferedInputStream(is, 4096);
	    	try {
	    		bmp = BitmapFactory.decodeStream(inputStream);
	    	} finally {
	    		inputStream.close();
	    		is.close();
	    	}
	    } catch (Exception e) {}

		return bmp;
	}

	@Override
	protected final Object doInBackground(Object... aURL) {
		return loadBitmap((Uri[])aURL);
	}

	@Override
	protected final void onPostExecute(Object bitmap) {
		Bitmap myBtm = (Bitmap)bitmap;
		// Failed loads are not cached, so the next bind of the row tries again.
		if (myBtm != null) {
			adapter.bitmapCache.put(uri.toString(), new SoftReference(myBtm));
		}
		if (viewRef != null) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				ThumbnailLoadTask task = (ThumbnailLoadTask) imageView.getTag();
				// A row that was rebound meanwhile holds a different task or a null tag, so this
				// result is only cached and not shown.
				if (this == task) {
					if (myBtm != null) {
						imageView.setImageBitmap(myBtm);
					} else {
						imageView.setImageResource(R.drawable.rss_feed_default);
					}
					imageView.setTag(null);
				}
			}
		}
	}
}
