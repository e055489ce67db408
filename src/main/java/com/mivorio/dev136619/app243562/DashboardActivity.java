/*
 * Builds the start screen list from DashboardAdapter. A tap at row n starts the activity whose
 * class name is the n-th entry of a string-array resource, looked up by reflection. The adapter
 * lives from onCreate to onDestroy, reloads its resources on configuration changes and is recycled
 * at the end.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * The start screen: one row per section of the app, and a tap opens that section.
 */
public class DashboardActivity extends ScreenActivity implements ClassNamesProvider, AdapterView.OnItemClickListener {

	private DashboardAdapter adapter;

	public DashboardActivity() {
		super("Dashboard");
	}

	@Override
	public String[] getClassNamesArray(Context context) {
		// The order must match the adapter's rows, since onItemClick indexes this array by row
		// position.
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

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
			// For example, a tap on row 2 starts the class named third in the array; a name with
			// no matching class does nothing.
			startActivity(new Intent(this, Class.forName(getClassNamesArray(this)[position])));
		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Runs only for changes the manifest marks as handled, so the activity is not recreated
		// and the adapter reloads its resources instead.
		adapter.updateResources(this);
	}

	@Override
	protected void onDestroy() {
		// The adapter is released before the activity's own teardown.
		adapter.recycle();
		super.onDestroy();
	}
}
