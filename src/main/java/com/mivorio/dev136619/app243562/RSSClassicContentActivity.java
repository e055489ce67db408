/*
 * Opens a cursor over the entries list and pages through it with RssContentPagerAdapter, starting
 * at the position the list screen sent. contentOptions is handed on to each page and decides how
 * the entry's link is shown.
 */
package com.mivorio.dev136619.app243562;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * Pages through the feed's entries, opened at the entry the list tapped.
 */
public class RSSClassicContentActivity extends ScreenActivity {

	// How an entry's link is handled
	LinkAction contentOptions = LinkAction.SHOW_RSS_CONTENT;
	/**
	 * Held for the activity's whole life: the adapter reads from it, and it is closed in
	 * onDestroy.
	 */
	private Cursor cursor;

	public RSSClassicContentActivity() {
		super("RSS content");
	}

	/**
	 * @return the entry's content as the service stored it, or its description when it has none
	 */
	static String getEntryContent(Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		if (content == null || content.equals("")) {
			content = cursor.getString(cursor.getColumnIndexOrThrow("description"));
		}
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		setupActionBar(true);

		// The same uri, with no selection or sort, as the list screen, so the position sent from a
		// tapped row names the same row here.
		cursor = getContentResolver().query(EntryColumns.ENTRIES_LIST_URI, null, null, null, null);
		ViewPager pager = (ViewPager) findViewById(R.id.rss_pager);
		pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		// Only on a fresh start. After recreation the pager keeps the page it restored instead of
		// jumping back to the extra.
		if (savedInstanceState == null) {
			pager.setCurrentItem(getIntent().getIntExtra("position", 0));
		}

		AdManager.setupAds(this, (LinearLayout) findViewById(R.id.rssContentAdHolder), AdPosition.UP);
		StartupHelper.init(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}
}
