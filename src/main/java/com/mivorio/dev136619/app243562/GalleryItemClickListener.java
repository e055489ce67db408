/*
 * Opens the photo content screen on a grid tap and passes the tapped position as the
 * index_position extra.
 */
package com.mivorio.dev136619.app243562;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery17802 gall;
    GalleryItemClickListener(Gallery17802 g) {
        gall = g;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        try {
            String className = "com.mivorio.dev136619.app243562.Gallery17802_Content";
            // The class is looked up by name at runtime. If it is not found, the exception is
            // swallowed and the tap does nothing.
            Class<?> cls = Class.forName(className);
            Intent intent = new Intent(gall, cls);
            // If a content screen is already in the task, the activities above it are cleared
            // instead of another screen being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            gall.startActivity(intent);
        } catch (ClassNotFoundException cnfe) {
        }
    }

}
