/*
 * Puts one channel and three entries straight into the content provider, taps a row of the list
 * activity, and starts the content activity from the intent that tap produced. It then checks that
 * the pager opens on the tapped entry, and that the entry's page shows its title, date and HTML in
 * a WebView loaded against the entry's link. It also checks that links tapped in that HTML leave
 * the app as intents, and that swiping builds the neighbouring pages. Between steps the main
 * looper is drained, so that the pager's fragments exist before they are looked up.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RssContentTest {

	/**
	 * Index 0 gets the latest pubdate and each later index is a day older, so the newest-first
	 * list and pager positions line up with this array: position 1 is "Middle".
	 */
	private static final String[] TITLES = { "Newest", "Middle", "Oldest" };

	/**
	 * Finds the page through the fragment tag that FragmentPagerAdapter gives its pages: the pager
	 * container id plus the row id from getItemId. If that page has not been built yet, the lookup
	 * gives no fragment and getView fails, which is why callers idle the main looper first.
	 */
	private static View page(RSSClassicContentActivity activity, ViewPager pager, int position) {
		long id = ((CursorPagerAdapter) pager.getAdapter()).getItemId(position);
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.rss_pager + ":" + id);
		return fragment.getView();
	}

	@Test
	public void theTappedEntryOpensInAPagerWithItsNeighbours() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues channel = new ContentValues();
		channel.put("title", "Ink News");
		channel.put("link", "http://localhost:8123/");
		// The new channel's row id, taken from the returned URI, becomes each entry's channel_id.
		long channelId = ContentUris.parseId(resolver.insert(ChannelColumns.CONTENT_URI, channel));
		for (int i = 0; i < TITLES.length; i++) {
			ContentValues entry = new ContentValues();
			entry.put("channel_id", channelId);
			entry.put("title", TITLES[i]);
			entry.put("summary", TITLES[i]);
			entry.put("description", "<p>About " + TITLES[i] + "</p>");
			// Only the middle entry has content, holding a tel: link; the others keep empty
			// content, so their pages fall back to the description.
			entry.put("content", i == 1 ? "<p>Call <a href=\"tel:5551234\">us</a></p>" : "");
			entry.put("link", "http://localhost:8123/" + TITLES[i]);
			entry.put("pubdate", DateFormatter.format("2024-05-0" + (5 - i)));
			resolver.insert(EntryColumns.ENTRIES_URI, entry);
		}

		// setup() runs create, start and resume, so the list has loaded the seeded rows before the
		// click.
		RSSClassicListActivity list = Robolectric.buildActivity(RSSClassicListActivity.class).setup().get();
		ListView listView = ((PullToRefreshListView) list.findViewById(R.id.rss_list)).getListView();
		shadowOf(listView).performItemClick(1);
		// The list activity is not actually started from the click; the test reads the recorded
		// intent and builds the content activity from it itself.
		Intent tapped = shadowOf(list).getNextStartedActivity();
		assertEquals(RSSClassicContentActivity.class.getName(), tapped.getComponent().getClassName());

		RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, tapped).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.rss_pager);
		assertEquals(1, pager.getCurrentItem());
		View middle = page(activity, pager, 1);
		assertEquals("Middle", ((TextView) middle.findViewById(R.id.content_title)).getText().toString());
		// Only the year suffix is checked, so the rest of the date format and its locale are not
		// pinned.
		assertTrue(((TextView) middle.findViewById(R.id.content_date)).getText().toString().endsWith("2024"));
		WebView webView = (WebView) middle.findViewById(R.id.content_web);
		// The last loadDataWithBaseURL call carries the entry's content as data and the entry's
		// link as base URL, against which relative links in the HTML would resolve.
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
		assertEquals("<p>Call <a href=\"tel:5551234\">us</a></p>", loaded.data);
		assertEquals("http://localhost:8123/Middle", loaded.baseUrl);

		// Links in the content leave through intents
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The client is called directly, as the WebView would call it on a link tap: tel: must
		// start ACTION_DIAL, and mailto: must start an intent whose data is the whole mailto URI.
		client.shouldOverrideUrlLoading(webView, "tel:5551234");
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
		client.shouldOverrideUrlLoading(webView, "mailto:ink@example.com");
		assertEquals("mailto:ink@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
		// An anchor hit-test result is set before the http case, so the client runs as it would
		// after a tap on a link in the page.
		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.com/"));
		client.shouldOverrideUrlLoading(webView, "http://example.com/");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://example.com/", web.getDataString());

		// Swiping shows the neighbours; without content an entry shows its description
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		View oldest = page(activity, pager, 2);
		assertEquals("Oldest", ((TextView) oldest.findViewById(R.id.content_title)).getText().toString());
		// Oldest has empty content, so its WebView is loaded with the description HTML instead.
		assertEquals("<p>About Oldest</p>", shadowOf((WebView) oldest.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL().data);
		pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Newest", ((TextView) page(activity, pager, 0).findViewById(R.id.content_title)).getText().toString());
	}
}
