package com.mivorio.dev136619.app243562;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pages through the feed's entries, opened at the entry the list tapped.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {

	private static NavigationHelper navigationHelper = new NavigationHelper();

	// How an entry's link is handled
	LinkAction contentOptions = LinkAction.SHOW_RSS_CONTENT;
	private Cursor cursor;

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		AnalyticsTracker.init(this);

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHomeButton(actionBar, true, navigationHelper.getHomeOption(this, "list"));
			ActionBarHelper.applyTitle(actionBar, ActionBarHelper.getTitleResId(this));
		}

		cursor = getContentResolver().query(EntryColumns.ENTRIES_LIST_URI, null, null, null, null);
		ViewPager pager = (ViewPager) findViewById(R.id.rss_pager);
		pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		if (savedInstanceState == null) {
			pager.setCurrentItem(getIntent().getIntExtra("position", 0));
		}

		AdManager.setupAds(this, (LinearLayout) findViewById(R.id.rssContentAdHolder), AdPosition.UP);
		StartupHelper.init(this);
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
		ActionBarHelper.addCommonMenuItems(getSupportMenuInflater(), menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ActionBarHelper.handleCommonMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AdManager.start(this);
		AnalyticsTracker.startSession(this, "RSS content");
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
		super.onDestroy();
		cursor.close();
	}
}
