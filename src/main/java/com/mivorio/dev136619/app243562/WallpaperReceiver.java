/*
 * Reacts to a broadcast by showing a success toast and calling back into the gallery screen, but
 * only while that screen's wallpaperInProgress flag is set.
 */
package com.mivorio.dev136619.app243562;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperReceiver extends BroadcastReceiver {
    final Gallery17802 gallery;
    WallpaperReceiver(Gallery17802 gall) {
        gallery = gall;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        // This check keeps broadcasts silent when no wallpaper change is pending.
        if (gallery.wallpaperInProgress) {
            Toast toast2 = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
            toast2.show();
            gallery.onWallpaperSet();
        }
    }
}
