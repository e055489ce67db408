/*
 * Connects a pull-to-refresh list to a cursor over the feed's entries and starts RssService to
 * fetch the feed. RSSFeed ties its cursors to the entries uri, so the rows the service stores are
 * announced to this cursor.
 */
package com.mivorio.dev136619.app243562;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The feed's entries, newest first. Pulling the list or the refresh item fetches the feed, and a
 * tap opens the entry.
 */
public class RSSClassicListActivity extends ScreenActivity implements ActionListener, AdapterView.OnItemClickListener {

	/**
	 * Opened in onCreate and closed in onDestroy; the list's adapter reads from it in between.
	 */
	private Cursor cursor;

	public RSSClassicListActivity() {
		super("RSS");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_list);
		setupActionBar(false);

		PullToRefreshListView pullToRefresh = (PullToRefreshListView) findViewById(R.id.rss_list);
		pullToRefresh.setOnRefreshListener(this);
		pullToRefresh.setEmptyView(findViewById(R.id.rss_empty));
		ListView list = pullToRefresh.getListView();
		cursor = getContentResolver().query(EntryColumns.ENTRIES_LIST_URI, null, null, null, null);
		list.setAdapter(new FeedCursorAdapter(this, cursor, list, R.layout.rss_list_row, (byte) 0));
		list.setOnItemClickListener(this);
		// An empty store starts a first fetch by itself.
		if (cursor.getCount() == 0) {
			onAction();
		}

		AdManager.setupAds(this, (LinearLayout) findViewById(R.id.rssAdHolder), AdPosition.DOWN);
		StartupHelper.init(this);
	}

	/**
	 * A pull asks for a refresh.
	 */
	@Override
	public void onAction() {
		// Every call starts the service again. RssService runs each start on its own thread and
		// stops only that start.
		startService(new Intent(this, RssService.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, RSSClassicContentActivity.class);
		// The row position becomes the page index on the content screen, which relies on both
		// screens running the same query.
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reuses the web view options menu; of its items, only refresh is handled here.
		getSupportMenuInflater().inflate(R.menu.webview_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			onAction();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}
}
