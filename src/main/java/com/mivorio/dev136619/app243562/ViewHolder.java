/*
 * Caches a list row's child views and entry id on the row's tag for rebinding.
 */
package com.mivorio.dev136619.app243562;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	TextView title = null;
	TextView summary = null;
	TextView date = null;
	ImageView thumbnail = null;
	int entryId = 0;

	protected ViewHolder() {
	}
}
