/*
 * Drives a content fragment's WebView and routes each link by its URL scheme. When a page starts
 * it sets the fragment's loading flag and calls its start hook; when the page finishes it clears
 * the flag and calls its finish hook. Dial links open the dialer, and mail, map and store links
 * open a viewing activity. Other links with a known hit-test type go to DeviceUtil.openUrl.
 * Anything that fails, is an asset URL or has no known hit-test type is loaded in the WebView
 * itself.
 */
package com.mivorio.dev136619.app243562;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    ContentWebViewClient(RSSContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// The flag is changed before the hook runs, so the fragment sees the new state inside
		// onLoadFinished; the same order holds in onPageStarted.
		fragment.isLoading = false;
		fragment.onLoadFinished();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
		fragment.isLoading = true;
		fragment.onLoadStarted();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ( url.startsWith("tel:" )) {
        	try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
	            fragment.startActivity(intent);
			} catch (Exception e) {
				// If no activity can take the intent, the URL is loaded in the page instead.
				view.loadUrl(url);
			}
        } else if ( url.startsWith( "mailto:" ) || url.startsWith( "geo:" ) || url.startsWith( "market://" ) ) {
            try {
    			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	            fragment.startActivity(intent);
			} catch (Exception e) {
				view.loadUrl(url);
			}
        } else {
        	// The hit-test type separates links the user tapped from other loads, which have
        	// UNKNOWN_TYPE.
        	WebView.HitTestResult result = view.getHitTestResult();
        	if (result != null) {
        		int type = result.getType();
        		if (type != WebView.HitTestResult.UNKNOWN_TYPE) {
    				try {
						// Asset URLs always stay inside the WebView; other tapped links are handed
						// to an outside viewer.
						if (!URLUtil.isAssetUrl(url)) {
							try {
								DeviceUtil.openUrl(view.getContext(), url);
							} catch (ActivityNotFoundException e) {
								view.loadUrl(url);
							}
						} else {
							view.loadUrl(url);
						}
					} catch (Exception e) {
						view.loadUrl(url);
					}
    			} else {
    				view.loadUrl(url);
    			}
    		} else {
    			view.loadUrl(url);
    		}
        }
		// Returning true stops the WebView's own loading, so each branch that should load calls
		// loadUrl itself.
		return true;
	}
}
