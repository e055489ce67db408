/*
 * A content provider over two SQLite tables. The channels uri maps to rssfeed_channel; the entries
 * uri, a single entry and the entries list all map to rssfeed_entry. For a single-entry uri, an
 * _id test is placed before the caller's selection and the id before its arguments, so
 * placeholders still line up. Every cursor watches the entries uri, and every write that changes
 * rows notifies it.
 */
package com.mivorio.dev136619.app243562;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The feed's channels and entries, over FeedDatabaseHelper.
 */
public final class RSSFeed extends ContentProvider {

	static final String AUTHORITY = "com.mivorio.dev136619.app243562.provider.RSSFeed";
	private static final int CHANNELS = 1;
	private static final int ENTRIES = 2;
	private static final int ENTRY = 3;
	private static final int ENTRIES_LIST = 4;
	/**
	 * A uri outside these four patterns makes table() throw IllegalArgumentException.
	 */
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		matcher.addURI(AUTHORITY, "channels", CHANNELS);
		matcher.addURI(AUTHORITY, "entries", ENTRIES);
		matcher.addURI(AUTHORITY, "entries/#", ENTRY);
		matcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
	}

	private FeedDatabaseHelper helper;

	@Override
	public final boolean onCreate() {
		helper = new FeedDatabaseHelper(getContext());
		return true;
	}

	private static String table(Uri uri) {
		switch (matcher.match(uri)) {
		case CHANNELS:
			return "rssfeed_channel";
		case ENTRIES:
		case ENTRY:
		case ENTRIES_LIST:
			return "rssfeed_entry";
		default:
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
	}

	/**
	 * Narrows the selection to the entry named by an entries/<id> uri.
	 */
	private static String where(Uri uri, String selection) {
		if (matcher.match(uri) != ENTRY) {
			return selection;
		}
		// For example, entries/7 with the selection read=? becomes _id=? AND (read=?). The
		// parentheses keep an OR in the caller's selection from getting around the id test.
		return selection == null ? "_id=?" : "_id=? AND (" + selection + ")";
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		if (matcher.match(uri) != ENTRY) {
			return selectionArgs;
		}
		int count = selectionArgs == null ? 0 : selectionArgs.length;
		String[] all = new String[count + 1];
		// The id goes first because its placeholder comes first in the where clause. For entries/7
		// with the arguments {1}, the result is {7, 1}.
		all[0] = uri.getLastPathSegment();
		if (count > 0) {
			System.arraycopy(selectionArgs, 0, all, 1, count);
		}
		return all;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Only the entries list gets a default order, newest pubdate first. Other uris keep the
		// caller's order, or the database's when none is given.
		if (sortOrder == null && matcher.match(uri) == ENTRIES_LIST) {
			sortOrder = "pubdate DESC";
		}
		Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
				args(uri, selectionArgs), null, null, sortOrder);
		// Every cursor, channel cursors included, is tied to the entries uri, the only uri that
		// notifyChange uses.
		cursor.setNotificationUri(getContext().getContentResolver(), EntryColumns.ENTRIES_URI);
		return cursor;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		// With CONFLICT_IGNORE, a row that breaks a constraint gives -1 instead of an error. The
		// caller then gets null, and no change is announced.
		long id = helper.getWritableDatabase().insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_IGNORE);
		if (id == -1) {
			return null;
		}
		notifyChange();
		// The returned uri is built from the column class's uri for the table, not from the uri
		// that was passed in.
		return ContentUris.withAppendedId(matcher.match(uri) == CHANNELS ? ChannelColumns.CONTENT_URI : EntryColumns.ENTRIES_URI, id);
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
		if (count > 0) {
			notifyChange();
		}
		return count;
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), args(uri, selectionArgs));
		if (count > 0) {
			notifyChange();
		}
		return count;
	}

	// Every list reads entries, so a change anywhere is told under the entries uri
	private void notifyChange() {
		getContext().getContentResolver().notifyChange(EntryColumns.ENTRIES_URI, null);
	}

	@Override
	public final String getType(Uri uri) {
		// entries/<id> is a single item, and every other uri is a directory type named after its
		// table. An unknown uri throws from table().
		return matcher.match(uri) == ENTRY ? "vnd.android.cursor.item/" + table(uri) : "vnd.android.cursor.dir/" + table(uri);
	}

	/**
	 * Opens the file kept in an entry's _data, its thumbnail.
	 */
	@Override
	public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (matcher.match(uri) != ENTRY) {
			throw new FileNotFoundException(uri.toString());
		}
		// The path is read through query, so the same _id narrowing applies. A missing row and a
		// null _data both end in FileNotFoundException.
		Cursor cursor = query(uri, new String[] { "_data" }, null, null, null);
		String path = null;
		if (cursor.moveToFirst()) {
			path = cursor.getString(0);
		}
		cursor.close();
		if (path == null) {
			throw new FileNotFoundException(uri.toString());
		}
		// Opened read-only whatever mode was asked for.
		return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
	}
}
