/*
 * Opens the rssfeed.db SQLite database at schema version 2, creating the channel and entry tables
 * on first use and upgrading older schemas. The constructor opens a writable database at once and
 * trims every channel's entries. As a result, each new helper makes a full pass over all channels
 * before it is used. Entries point to their channel through channel_id and may name a stored file
 * in _data. That file is deleted together with its row.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class FeedDatabaseHelper extends SQLiteOpenHelper {
	FeedDatabaseHelper(Context context) {
		// Version 2 here must match the assert and the 1-to-2 branch in onUpgrade.
		super(context, "rssfeed.db", null, 2);
		// getWritableDatabase inside trimOldEntries runs onCreate or onUpgrade first, so the
		// tables exist before they are queried.
		trimOldEntries();
	}

	/**
	 * Deletes only the entries listed directly in the cache directory; a subdirectory that still
	 * holds files stays, because File.delete fails on it.
	 */
	private static void deleteCachedFiles() {
		File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev136619.app243562/cache");
		if (file.isDirectory())
		{
			String[] children = file.list();
			for (int i = 0; i < children.length; i++)
			{
			    new File(file, children[i]).delete();
			}
		}
	}

	/**
	 * For every channel with more than 200 entries, keeps the newest 100 entries
	 * and deletes the rest together with their stored files.
	 */
	private void trimOldEntries() {
		SQLiteDatabase database = getWritableDatabase();
		Cursor channelIdCursor = database.rawQuery("SELECT * FROM rssfeed_channel", null);
		Cursor nextCursor = null;
		if (channelIdCursor != null && channelIdCursor.moveToFirst()) {
			do {
				// Column 0 is _id, because _id is the first column in the channel table's CREATE
				// statement.
				long channelId = channelIdCursor.getLong(0);
				String stringQuery = "SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id="+ channelId;
				SQLiteStatement statement = 	database.compileStatement(stringQuery);
				long count = statement.simpleQueryForLong();
				statement.close();
				// For example, a channel with 250 entries loses its 150 oldest; a channel with
				// exactly 200 is left untouched.
				if (count > 200) {
					// In SQLite, LIMIT -1 means no upper bound, so OFFSET 100 selects every row
					// after the newest 100. pubdate is TEXT, so "newest" follows string order.
					String query2 = "SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="+ channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)";
					// One cursor is reused across channels, so the previous channel's cursor is
					// closed before it is replaced.
					if (nextCursor != null) {
						nextCursor.close();
					}
					nextCursor = database.rawQuery(query2, null);
					if (nextCursor.moveToFirst()) {
						do 
						{
							// Files are removed before the rows, because the stored paths are gone
							// once the DELETE runs.
							int colindex = nextCursor.getColumnIndex("_data");
							if (colindex != -1 && !nextCursor.isNull(colindex)) {
								String imagePath = nextCursor.getString(colindex);
								File file = new File(imagePath);
								if (file.exists()) 
								{
									file.delete();
								}
							}
						}
						while(nextCursor.moveToNext());
					}					
					// This DELETE uses the same subquery as the SELECT above, so it removes
					// exactly the rows whose files were just deleted.
					String stringQuery2 = "DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="+ channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)";
					database.execSQL(stringQuery2);
				}
			} while (channelIdCursor.moveToNext());
		}
		if (channelIdCursor != null) {
			channelIdCursor.close();
		}
		if (nextCursor != null) {
			nextCursor.close();
		}
	}

	/**
	 * Creates the channel and entry tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
		database.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,_data TEXT);");
	}

	/**
	 * Adds the media_link column when upgrading from version 1; any other
	 * upgrade drops the tables and cached files and recreates the database.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Only version 2 is expected as a target, and this check runs only when assertions are
		// enabled.
		assert newVersion == 2;

		if (oldVersion == 1 && newVersion == 2) {
			try {
				// A failed ALTER is ignored, which leaves the version-1 table without media_link.
				db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
			} catch (SQLException e) {}
		} else {
			// Any upgrade path other than 1 to 2 discards every channel, every entry and every
			// cached file.
			db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
			db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
			deleteCachedFiles();
			onCreate(db);
		}
	}
}
