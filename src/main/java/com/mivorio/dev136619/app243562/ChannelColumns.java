/*
 * Holds the content URI of the channels table, alongside the row-id column name inherited from
 * BaseColumns.
 */
package com.mivorio.dev136619.app243562;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelColumns implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev136619.app243562.provider.RSSFeed/channels");
}
