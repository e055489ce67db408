/*
 * Builds the about screen. It shows the version text from InfoDialog and gives three rows link
 * listeners, each with its URL from string resources. It then puts a banner at the bottom and runs
 * the shared start-up step.
 */
package com.mivorio.dev136619.app243562;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The about screen: the app's name, version and links.
 */
public class About23119 extends ScreenActivity {

	public About23119() {
		super("About");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setupActionBar(false);

		((TextView) findViewById(R.id.about_version)).setText(InfoDialog.versionText(this));
		findViewById(R.id.about_website).setOnClickListener(new LinkClickListener(this, getString(R.string.about_website_url)));
		findViewById(R.id.about_more_apps).setOnClickListener(new AboutLinkClickListener(this, getString(R.string.about_more_apps_url)));
		findViewById(R.id.about_privacy).setOnClickListener(new UrlClickListener(this, getString(R.string.about_privacy_url)));

		// DOWN places the banner at the bottom of the about layout's ad holder.
		AdManager.setupAds(this, (LinearLayout) findViewById(R.id.aboutAdHolder), AdPosition.DOWN);
		StartupHelper.init(this);
	}

	/**
	 * Opens the URL outside the app.
	 */
	final void openLink(String url) {
		// A URL that no installed app can open is ignored, so the tap does nothing.
		try {
			DeviceUtil.openUrl(this, url);
		} catch (ActivityNotFoundException e) {
		}
	}
}
