package com.mivorio.dev136619.app243562;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The start screen: one row per section of the app, and a tap opens that section.
 */
public class DashboardActivity extends SherlockActivity implements ClassNamesProvider, AdapterView.OnItemClickListener {

	private DashboardAdapter adapter;

	@Override
	public String[] getClassNamesArray(Context context) {
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		AnalyticsTracker.init(this);

		adapter = new DashboardAdapter(this);
		ListView list = (ListView) findViewById(R.id.dashboard_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);

		AdManager.setupAds(this, (LinearLayout) findViewById(R.id.dashboardAdHolder), AdPosition.DOWN);
		StartupHelper.init(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			startActivity(new Intent(this, Class.forName(getClassNamesArray(this)[position])));
		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		adapter.updateResources(this);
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
		AnalyticsTracker.startSession(this, "Dashboard");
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
		adapter.recycle();
		super.onDestroy();
	}
}
