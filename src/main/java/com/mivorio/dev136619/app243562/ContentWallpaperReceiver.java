/*
 * Reacts to a broadcast by showing a success toast and calling back into the content screen, but
 * only while that screen has a wallpaper change pending.
 */
package com.mivorio.dev136619.app243562;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class ContentWallpaperReceiver extends BroadcastReceiver {
    final Gallery17802_Content content;
    ContentWallpaperReceiver(Gallery17802_Content c) {
        content = c;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive when no change is pending are ignored, so no toast appears.
        if (content.wallpaperInProgress) {
            Toast toast2 = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
            toast2.show();
            content.onWallpaperSet();
        }
    }
}
