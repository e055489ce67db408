/*
 * Runs the six HTML archive screens through Robolectric's WebView shadow. The tests check the
 * default and requested pages, reload, progress in the refresh item, back navigation, and how
 * links, downloads and geolocation prompts are handled. Every screen is started through start,
 * which adds the page extra only when one is given.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlArchiveTest {

	/**
	 * Each archive's assets sit in a folder named after its simple class name.
	 */
	private static final Class<?>[] ARCHIVES = { Html19898.class, Html19908.class, Html19909.class,
			Html19910.class, Html19911.class, Html19912.class };

	private static Activity start(Class<?> archive, String page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), archive);
		if (page != null) {
			// Without this extra, the screen loads its index.html.
			intent.putExtra("com.mivorio.dev136619.app243562.NAVIGATION_PAGE", page);
		}
		return (Activity) Robolectric.buildActivity(archive.asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void eachArchiveShowsItsPagesReloadsAndShowsProgress() throws Exception {
		for (Class<?> archive : ARCHIVES) {
			String name = archive.getSimpleName();
			Activity activity = start(archive, null);
			WebView webView = (WebView) activity.findViewById(R.id.webView1);
			// The default page is index.html inside the archive's asset folder.
			assertEquals("file:///android_asset/" + name + "/index.html", shadowOf(webView).getLastLoadedUrl());
			// Opening and closing the asset fails with an IOException if the page is missing from
			// the assets.
			activity.getAssets().open(name + "/index.html").close();
			assertEquals(activity.getString(ActionBarHelper.getTitleResId(activity)), activity.getTitle().toString());

			assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
			// The archive's name is the assertion message, so a failure shows which screen broke;
			// exactly one reload is expected.
			assertEquals(name, 1, shadowOf(webView).getReloadInvocations());

			// Progress shows while a page loads, also in a menu made during the load
			WebViewClient client = shadowOf(webView).getWebViewClient();
			// Calls the client's callbacks directly to simulate a page load.
			client.onPageStarted(webView, "file:///android_asset/" + name + "/page2.html", null);
			// The menu is built after the load has started, checking that progress also appears in
			// a menu created mid-load.
			MenuBuilder menu = new MenuBuilder(activity);
			((SherlockActivity) activity).onCreateOptionsMenu(menu);
			// While loading, the refresh item carries an action view; it is removed once the page
			// finishes.
			assertNotNull(name, menu.findItem(R.id.refresh).getActionView());
			client.onPageFinished(webView, "file:///android_asset/" + name + "/page2.html");
			assertNull(name, menu.findItem(R.id.refresh).getActionView());

			WebView second = (WebView) start(archive, "/page2.html").findViewById(R.id.webView1);
			// The page extra is appended to the archive's asset path, which is why it begins with
			// a slash.
			assertEquals("file:///android_asset/" + name + "/page2.html", shadowOf(second).getLastLoadedUrl());
		}
	}

	@Test
	public void backWalksTheHistoryThenLeaves() {
		Activity activity = start(Html19909.class, null);
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		// Two history entries make back possible exactly once.
		shadowOf(webView).pushEntryToHistory("file:///android_asset/Html19909/index.html");
		shadowOf(webView).pushEntryToHistory("file:///android_asset/Html19909/page2.html");
		// The first back goes back one page, and the screen stays open.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		// On the first page the key falls through to the default handling, which leaves
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		// Only the default back handling finishes the screen.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linksAndDownloadsLeaveThroughIntentsAndAssetPagesStay() {
		Activity activity = start(Html19898.class, null);
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		WebViewClient client = shadowOf(webView).getWebViewClient();

		// Returning false lets the WebView load asset pages itself, and no intent is started.
		assertFalse(client.shouldOverrideUrlLoading(webView, "file:///android_asset/Html19898/page2.html"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5551234"));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// tel: links open the dialer with the same URI.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5551234", dial.getDataString());

		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:ink@example.com"));
		// Only the data string is checked for mailto: links.
		assertEquals("mailto:ink@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.com/studio"));
		Intent view = shadowOf(activity).getNextStartedActivity();
		// Other web links leave the app through ACTION_VIEW.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/studio", view.getDataString());

		shadowOf(webView).getDownloadListener().onDownloadStart("http://example.com/flash.pdf", "agent", "", "application/pdf", 10L);
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://example.com/flash.pdf", download.getDataString());
		// A download becomes an ACTION_VIEW intent carrying both the URL and the MIME type from
		// the callback.
		assertEquals("application/pdf", download.getType());
	}

	@Test
	public void geolocationIsGrantedOnlyWhenEnabled() {
		Html19912 activity = (Html19912) start(Html19912.class, null);
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		// A one-element array, so the anonymous callback can change the count from inside.
		final int[] grants = new int[1];
		GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				// Counts calls whatever the allow value, so the test checks whether the callback
				// is called at all.
				grants[0]++;
			}
		};
		shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://", callback);
		// With geolocation disabled, the prompt gets no answer.
		assertEquals(0, grants[0]);
		// The flag is a field read on each prompt, so changing it takes effect on the next prompt.
		activity.geolocationEnabled = true;
		shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://", callback);
		assertEquals(1, grants[0]);
	}
}
