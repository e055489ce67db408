package com.mivorio.dev136619.app243562;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class HtmlChromeClient extends WebChromeClient {
    final Html19898 htmlView;
    HtmlChromeClient(Html19898 h) {
        htmlView = h;
    }
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
            long currentQuota, long estimatedSize, long totalUsedQuota,
            WebStorage.QuotaUpdater quotaUpdater) {
        // The granted quota is twice the estimate: a 5 MB estimate allows 10 MB, whatever the
        // current quota is.
        quotaUpdater.updateQuota(estimatedSize * 2);
    }
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // When geolocationEnabled is false, the callback is not invoked at all. When it is true,
        // the grant is not remembered, so the prompt repeats on each load.
        if (htmlView.geolocationEnabled) {

            /* origin = origin of the URL where this request has been made
             * allow (boolean) = whether or not to allow geolocation
             * retain (boolean) = whether or not the Android system should remember the choice 
             *      or not. Note, with false value as third parameter, the
             *      question will be raised every time of loading
             */
            callback.invoke(origin, true, false);
        }
    }


}
