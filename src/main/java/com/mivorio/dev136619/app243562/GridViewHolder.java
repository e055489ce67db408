package com.mivorio.dev136619.app243562;

import android.widget.ImageView;

/*
 * The simple holder of the index grid image view
 */
final class GridViewHolder {
    /**
     * Set at inflation, and null when the layout has no thumbnail id.
     */
    ImageView thumbnail = null;
}
