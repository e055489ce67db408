/*
 * Builds one RSSContentFragment for each cursor row of a pager. It reads the row's title, link and
 * pubdate, takes the body from RSSClassicContentActivity.getEntryContent, and passes along the
 * activity's content options. The date is shown relative to now, or as an empty string when it is
 * missing or can't be parsed.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorPagerAdapter {
	final RSSClassicContentActivity contentActivity;

	public RssContentPagerAdapter(RSSClassicContentActivity classicActivity, Context context, FragmentManager fragmentManager, Cursor cursor) {
		super(context, fragmentManager, cursor);
		contentActivity = classicActivity;
	}

	@Override
	public final Fragment createFragment(Cursor cursor) {
		// getColumnIndexOrThrow throws if the cursor lacks a title, link or pubdate column.
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		RSSClassicContentActivity activity = contentActivity;
		String content = RSSClassicContentActivity.getEntryContent(cursor);
		String strDate = "";
		String pubdateString = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        // A null or empty pubdate leaves strDate as the empty string set above.
        if (pubdateString != null && !pubdateString.equals("")){
        	Date pubdate = DateFormatter.parseDate(pubdateString);
        	Date now = new Date();
			if(pubdate != null)
			{
				strDate = DateFormatter.formatRelative(pubdate, now);
			} else {
				strDate = "";
			}
		}
		return RSSContentFragment.newInstance(title, link, content, strDate, contentActivity.contentOptions);
	}
}
