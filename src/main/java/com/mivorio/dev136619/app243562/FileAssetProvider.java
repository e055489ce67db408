/*
 * Serves files from the app's assets through content URIs. The URI path without its leading slash
 * is the asset name, opened as a file descriptor. Only opening and type lookup work: query returns
 * null and every write throws.
 */
package com.mivorio.dev136619.app243562;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Read-only provider of the app's assets: the uri's path names the asset.
 */
public final class FileAssetProvider extends ContentProvider {

	@Override
	public final boolean onCreate() {
		return true;
	}

	@Override
	public final AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		try {
			// For example, path "/img/a.png" opens asset "img/a.png". openFd needs the asset
			// stored uncompressed; otherwise it throws and the caller gets FileNotFoundException.
			return getContext().getAssets().openFd(uri.getPath().substring(1));
		} catch (IOException e) {
			// The IO failure is wrapped in the exception type that openAssetFile declares, with
			// the URI as its message.
			throw new FileNotFoundException(uri.toString());
		}
	}

	@Override
	public final String getType(Uri uri) {
		// Any path not ending in .png is reported as JPEG.
		return uri.getPath().endsWith(".png") ? "image/png" : "image/jpeg";
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only");
	}
}
