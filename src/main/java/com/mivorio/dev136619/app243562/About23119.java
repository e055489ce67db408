package com.mivorio.dev136619.app243562;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The about screen: the app's name, version and links.
 */
public class About23119 extends SherlockActivity {

	private static NavigationHelper navigationHelper = new NavigationHelper();

	int titleResId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		AnalyticsTracker.init(this);

		titleResId = ActionBarHelper.getTitleResId(this);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHomeButton(actionBar, false, navigationHelper.getHomeOption(this, "list"));
			ActionBarHelper.applyTitle(actionBar, titleResId);
		}

		((TextView) findViewById(R.id.about_version)).setText(InfoDialog.versionText(this));
		findViewById(R.id.about_website).setOnClickListener(new LinkClickListener(this, getString(R.string.about_website_url)));
		findViewById(R.id.about_more_apps).setOnClickListener(new AboutLinkClickListener(this, getString(R.string.about_more_apps_url)));
		findViewById(R.id.about_privacy).setOnClickListener(new UrlClickListener(this, getString(R.string.about_privacy_url)));

		AdManager.setupAds(this, (LinearLayout) findViewById(R.id.aboutAdHolder), AdPosition.DOWN);
		StartupHelper.init(this);
	}

	/**
	 * Opens the URL outside the app.
	 */
	final void openLink(String url) {
		try {
			DeviceUtil.openUrl(this, url);
		} catch (ActivityNotFoundException e) {
		}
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
		ActionBarHelper.refreshTitle(getSupportActionBar(), titleResId);
		AnalyticsTracker.startSession(this, "About");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager.resume(this);
	}

	@Override
	protected void onPause() {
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
	}
}
