/*
 * WebView chrome client for one archive screen. It grants storage quota at twice the estimated
 * size. While the owner's geolocationEnabled is set, it allows location prompts without
 * remembering the answer.
 */
package com.mivorio.dev136619.app243562;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class Html19909ChromeClient extends WebChromeClient
{
	final Html19909 owner;

	@Override
	public final void onExceededDatabaseQuota(final String url, final String name, final long oldQuota,
											  final long estimatedSize,
											  final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
		// For example, an estimate of 5 MB gives a 10 MB quota; oldQuota and totalUsedQuota play
		// no part.
		quotaUpdater.updateQuota(2 * estimatedSize);
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin,
														 final GeolocationPermissions.Callback callback) {
		// The flag is read at each prompt; when it is off, the callback is not invoked at all.
		if(owner.geolocationEnabled) {
			callback.invoke(origin, true, false);
		}
	}

	Html19909ChromeClient(Html19909 in)
	{
		super();
		owner = in;
	}

}
