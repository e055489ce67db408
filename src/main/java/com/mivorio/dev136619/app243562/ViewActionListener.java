/*
 * Callback invoked with the view on which an action happened.
 */
package com.mivorio.dev136619.app243562;

import android.view.View;

public interface ViewActionListener {
    void onAction(View view);
}
