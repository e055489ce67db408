package com.mivorio.dev136619.app243562;

import android.widget.ImageView;
import android.widget.TextView;

/*
 * The RowViewHolder holds the required elements for a row in the dashboard.
 * The thumbnail is marked with setTag(Integer) while its icon is loading.
 */
final class RowViewHolder {
    /**
     * Each view stays null when the row layout lacks its id, and getView checks each one.
     */
    TextView titleView = null;
    TextView subtitleView = null;
    ImageView thumbnailView = null;
    int index = 0;
}
