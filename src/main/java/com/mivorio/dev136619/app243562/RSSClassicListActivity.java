package com.mivorio.dev136619.app243562;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The feed's entries, newest first. Pulling the list or the refresh item fetches the feed, and a
 * tap opens the entry.
 */
public class RSSClassicListActivity extends SherlockActivity implements ActionListener, AdapterView.OnItemClickListener {

	private static NavigationHelper navigationHelper = new NavigationHelper();

	private Cursor cursor;
	int titleResId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_list);
		AnalyticsTracker.init(this);

		titleResId = ActionBarHelper.getTitleResId(this);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHomeButton(actionBar, false, navigationHelper.getHomeOption(this, "list"));
			ActionBarHelper.applyTitle(actionBar, titleResId);
		}

		PullToRefreshListView pullToRefresh = (PullToRefreshListView) findViewById(R.id.rss_list);
		pullToRefresh.setOnRefreshListener(this);
		pullToRefresh.setEmptyView(findViewById(R.id.rss_empty));
		ListView list = pullToRefresh.getListView();
		cursor = getContentResolver().query(EntryColumns.ENTRIES_LIST_URI, null, null, null, null);
		list.setAdapter(new FeedCursorAdapter(this, cursor, list, R.layout.rss_list_row, (byte) 0));
		list.setOnItemClickListener(this);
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
		startService(new Intent(this, RssService.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, RSSClassicContentActivity.class);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? InfoDialog.create(this) : super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 0) {
			InfoDialog.prepare(dialog);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addCommonMenuItems(getSupportMenuInflater(), menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			onAction();
			return true;
		}
		return ActionBarHelper.handleCommonMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdManager.start(this);
		ActionBarHelper.refreshTitle(getSupportActionBar(), titleResId);
		AnalyticsTracker.startSession(this, "RSS");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager.resume(this);
	}

	@Override
	protected void onPause() {
		AdManager.stopRefresh();
		AdManager.pause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdManager.stop();
		AnalyticsTracker.endSession(this);
	}

	@Override
	protected void onDestroy() {
		AdManager.destroy(this);
		cursor.close();
		super.onDestroy();
	}
}
