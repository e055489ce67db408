/*
 * Decodes image streams into bitmaps shrunk by powers of two to fit a maximum texture size: a
 * bounds-only decode, a stream reset, then a sampled decode. The limits live in two static fields
 * shared by computeSampleSize and probeMaxTextureSize, where zero means not yet known.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils
{
	static int maxTextureWidth = 0;
	static int maxTextureHeight = 0;

	/**
	 * Doubles the sample size until both scaled dimensions fit; e.g. a 3000x2000 image against
	 * 1024x1024 goes 1, 2, 4 and returns 4 (750x500).
	 */
	static int computeSampleSize(final BitmapFactory.Options options, final int maxWidth, final int maxHeight)
	{
		final int imageHeight = options.outHeight;
		final int imageWidth = options.outWidth;

		// An unknown (zero) limit falls back to 1024.
		final int texMaxWidth = (maxTextureWidth > 0) ? maxTextureWidth : 1024;
		final int texMaxHeight = (maxTextureHeight > 0) ? maxTextureHeight : 1024;

		// the texture limit only applies when it is below the 1024 default
		final int effectiveMaxWidth = (1024 > texMaxWidth) ? texMaxWidth : maxWidth;
		final int effectiveMaxHeight = (1024 > texMaxHeight) ? texMaxHeight : maxHeight;

		int sampleSize = 1;
		while(((imageHeight / sampleSize) > effectiveMaxHeight)
			  || ((imageWidth / sampleSize) > effectiveMaxWidth))
		{
			sampleSize *= 2;
		}
		return sampleSize;
	}

	public static Bitmap decodeSampledBitmap(final InputStream imageStream)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight; no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(imageStream, null, options);

		// Calculate inSampleSize
		options.inSampleSize =
		computeSampleSize(options, 1024, 1024);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		// reset if possible
		try
		{
			// The bounds pass consumed the stream; if reset fails, a warning is logged and the
			// second decode still runs.
			imageStream.reset();
		}
		catch(IOException ioe)
		{
			Log.w("ImageUtils", "Attempt to reset image stream failed: " + ioe);
		}
		return BitmapFactory.decodeStream(imageStream, null, options);
	}

	@SuppressWarnings({"HardCodedStringLiteral", "BooleanMethodIsAlwaysInverted"})
	public static void probeMaxTextureSize(final Activity context)
	{
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			// Probe only while either limit is still zero.
			boolean needToProbe = !((maxTextureWidth > 0) && (maxTextureHeight > 0));
			if(needToProbe)
			{
				ViewGroup root = (ViewGroup) context.findViewById(android.R.id.content);
				if(root != null)
				{
					root.addView(new MaxTextureSizeView(context));
				}
			}
		}
		else
		{
			// Older versions get a fixed 1024 limit instead of a probe.
			maxTextureWidth = 1024;
			maxTextureHeight = 1024;
		}
	}
}
