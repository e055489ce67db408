/*
 * Starts About23119 under Robolectric and checks the version line and each of its three links.
 * Each link is clicked in turn, and the next started intent is read back.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void showsNameVersionAndOpensEachLink() {
		About23119 activity = Robolectric.buildActivity(About23119.class).setup().get();
		assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
		// These are parallel arrays: the view at index i must open the URL string at index i.
		int[] links = { R.id.about_website, R.id.about_more_apps, R.id.about_privacy };
		int[] urls = { R.string.about_website_url, R.string.about_more_apps_url, R.string.about_privacy_url };
		for (int i = 0; i < links.length; i++) {
			activity.findViewById(links[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass reads only the
			// intent started by its own click.
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(activity.getString(urls[i]), opened.getDataString());
		}
	}
}
