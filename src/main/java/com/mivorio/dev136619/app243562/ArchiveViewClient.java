/*
 * Base WebView client for the HTML archive screens. Page start and finish turn the subclass's
 * loading display on and off. A link that is not an asset URL goes to another app instead of
 * loading in the view. Subclasses supply only showLoading.
 */
package com.mivorio.dev136619.app243562;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * What the HTML archives' view clients share: the refresh item's progress follows page loads, and
 * links that are not asset pages leave through intents.
 */
abstract class ArchiveViewClient extends WebViewClient {

	/**
	 * Shows or hides the owner's progress, and keeps the owner's flag for a menu created later.
	 */
	abstract void showLoading(boolean loading);

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		showLoading(true);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		showLoading(false);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Asset pages load in the WebView itself.
		if (URLUtil.isAssetUrl(url)) {
			return false;
		}
		try {
			if (url.startsWith("tel:")) {
				// tel: links open the dialer with the number filled in; nothing is dialled here.
				view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			} else {
				// mailto:, geo:, market: and web links alike
				DeviceUtil.openUrl(view.getContext(), url);
			}
		} catch (ActivityNotFoundException e) {
			// With no app to take the link, false lets the WebView try to load it itself.
			return false;
		}
		// true tells the WebView the link was handled outside it.
		return true;
	}
}
