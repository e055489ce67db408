package com.mivorio.dev136619.app243562;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * FeedCursorAdapter appends an entry id to ENTRIES_URI to read that entry's thumbnail.
 */
public final class EntryColumns implements BaseColumns {
	/**
	 * The content:// style URL for this table of entries.
	 */
	public static final Uri ENTRIES_URI = Uri.parse(
			"content://com.mivorio.dev136619.app243562.provider.RSSFeed/entries");
	public static final Uri ENTRIES_LIST_URI = Uri.parse(
		"content://com.mivorio.dev136619.app243562.provider.RSSFeed/entrieslist");
}
