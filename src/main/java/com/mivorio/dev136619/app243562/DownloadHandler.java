/*
 * Turns a WebView download into a VIEW intent for the URL and its MIME type, started from the
 * owning activity. When no app takes that type, the download is dropped without a message.
 */
package com.mivorio.dev136619.app243562;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in an HTML archive to a viewer.
 */
final class DownloadHandler implements DownloadListener {
	final Activity owner;

	DownloadHandler(Activity owner) {
		this.owner = owner;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// setDataAndType is used because calling setType after setData would clear the data.
		intent.setDataAndType(Uri.parse(url), mimetype);
		try {
			owner.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
