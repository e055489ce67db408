/*
 * Serves feeds from a local HTTP server and drives RssService and the list activity against it. It
 * checks RSS and Atom parsing, the stored rows, row rendering with relative dates and thumbnails,
 * no duplicates on refetch, a failed fetch, the pull-to-refresh header and the pruning of a large
 * channel. The `feed` field is shared: a test sets it before each fetch, and the server's handler
 * reads it at request time, so a test can change the feed between fetches. fetch() waits for the
 * service to stop itself and then drains the main looper, so list and toast updates are applied
 * before any assertion.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * NATIVE graphics makes Bitmap encoding and Canvas drawing real, which the PNG served in serve()
 * and the pixel() colour checks both need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RssFeedTest {

	private HttpServer server;
	private String feed;

	/**
	 * Formats "now minus minutesAgo" as an RSS pubDate; Locale.US keeps the day and month names
	 * English. For example, rfc822(120) is two hours back, and the list shows it as "2 hours ago".
	 */
	private static String rfc822(long minutesAgo) {
		return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
				.format(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
	}

	/**
	 * The link is the server root plus the title with spaces turned into hyphens; extra is
	 * inserted raw before </item>, as with the enclosure element.
	 */
	private static String item(String title, String description, String date, String extra) {
		return "<item><title>" + title + "</title><link>http://localhost:8123/" + title.replace(' ', '-') + "</link>"
				+ "<description>" + description + "</description><pubDate>" + date + "</pubDate>" + extra + "</item>";
	}

	/**
	 * The channel link element written here is matched character for character by the replace in
	 * aChannelWhoseLinkChangesKeepsTakingNewItems.
	 */
	private static String rss(String items) {
		return "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Ink News</title>"
				+ "<link>http://localhost:8123/</link>" + items + "</channel></rss>";
	}

	@Before
	public void serve() throws Exception {
		// The adapter's thumbnail cache is static and keys entries by id, which restart in each test
		FeedCursorAdapter.bitmapCache.clear();
		// An 8x8 solid blue PNG is served for every .png path, so any thumbnail fetched from a
		// feed draws blue, and pixel() can tell it from the default drawable.
		Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] thumb = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress("localhost", 8123), 0);
		server.createContext("/", exchange -> {
			// The path decides the body, and a .png suffix always wins. `feed` is encoded on each
			// request, so it must be set before any fetch asks for a non-image path.
			byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? thumb : feed.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * startCommand(0, 1) runs the service once; polling covers work that finishes after
	 * startCommand returns. It allows 200 rounds of 20 ms, about 4 seconds, then fails if the
	 * service never called stopSelf. The final idle runs anything the service posted to the main
	 * thread.
	 */
	private static void fetch() throws Exception {
		ServiceController<RssService> controller = Robolectric.buildService(RssService.class).create().startCommand(0, 1);
		for (int wait = 0; wait < 200 && !shadowOf(controller.get()).isStoppedBySelf(); wait++) {
			Thread.sleep(20);
		}
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Gives null for a view that is not VISIBLE, so a hidden description reads as null rather than
	 * as stale text.
	 */
	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	/**
	 * getView with a null convertView builds a fresh row. The loop waits, for up to about 4
	 * seconds, until the thumbnail's tag is cleared, idling the main looper each round so a
	 * finished image load can be applied to the ImageView.
	 */
	private static View row(ListView list, int position) throws Exception {
		View row = list.getAdapter().getView(position, null, list);
		ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
		for (int wait = 0; wait < 200 && thumbnail.getTag() != null; wait++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return row;
	}

	/**
	 * Draws the thumbnail drawable into a 1x1 bitmap and returns that pixel; a solid-colour source
	 * gives the same colour at any scale.
	 */
	private static int pixel(View row) {
		ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		thumbnail.getDrawable().setBounds(0, 0, 1, 1);
		thumbnail.getDrawable().draw(new android.graphics.Canvas(bitmap));
		return bitmap.getPixel(0, 0);
	}

	@Test
	public void fetchesStoresAndListsTheFeed() throws Exception {
		// The three items are 5 minutes, 2 hours and 3 days old. The first carries an enclosure
		// image, the second an escaped HTML description with an inline img, and the third a
		// description that repeats its title.
		feed = rss(item("Enclosed", "A flash sheet", rfc822(5), "<enclosure url=\"http://localhost:8123/e.png\" type=\"image/png\"/>")
				+ item("Inline", "&lt;p&gt;New &lt;img src=\"http://localhost:8123/i.png\"&gt; studio&lt;/p&gt;", rfc822(120), "")
				+ item("Plain", "Plain", rfc822(60 * 24 * 3), ""));
		RSSClassicListActivity activity = Robolectric.buildActivity(RSSClassicListActivity.class).setup().get();
		// setup() only records the service start; fetch() is what runs the service.
		assertEquals(RssService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		fetch();

		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.rss_list)).getListView();
		assertEquals(3, list.getAdapter().getCount());
		View enclosed = row(list, 0);
		assertEquals("Enclosed", text(enclosed, R.id.entry_title));
		assertEquals("A flash sheet", text(enclosed, R.id.entry_description));
		assertEquals("5 minutes ago", text(enclosed, R.id.entry_date));
		assertEquals(Color.BLUE, pixel(enclosed));
		View inline = row(list, 1);
		// Tags are stripped and whitespace collapsed: "<p>New <img …> studio</p>" leaves "New" and
		// "studio" with two spaces between them, shown as "New studio".
		assertEquals("New studio", text(inline, R.id.entry_description));
		assertEquals("2 hours ago", text(inline, R.id.entry_date));
		// The inline img URL becomes the row's thumbnail, which draws blue.
		assertEquals(Color.BLUE, pixel(inline));
		View plain = row(list, 2);
		// The third row, whose description repeats its title, shows no description.
		assertNull(text(plain, R.id.entry_description));
		assertEquals("3 days ago", text(plain, R.id.entry_date));
		// With no image in the item, the row keeps the default feed drawable resource.
		assertEquals(R.drawable.rss_feed_default, shadowOf(((ImageView) plain.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());

		// A second fetch adds nothing; an item added to the feed (here an Atom entry dated by its
		// update) appears after the refresh item
		fetch();
		// Refetching the same three items leaves three rows, so entries already stored are not
		// inserted again.
		assertEquals(3, list.getAdapter().getCount());
		// An Atom feed dated 30 minutes back by <updated>, written with an ISO offset ("XXX"). By
		// age it sorts between the 5-minute and the 2-hour rows, which is why it is expected at
		// position 1.
		feed = "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Ink Atom</title>"
				+ "<link href=\"http://localhost:8123/atom\"/><entry><title>Atomic</title><link href=\"http://localhost:8123/atomic\"/>"
				+ "<updated>" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date(System.currentTimeMillis() - 60000L * 30))
				+ "</updated><summary>Fresh ink</summary></entry></feed>";
		// The refresh menu item must start RssService again; fetch() then runs it.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals(RssService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		fetch();
		assertEquals(4, list.getAdapter().getCount());
		View atomic = row(list, 1);
		assertEquals("Atomic", text(atomic, R.id.entry_title));
		assertEquals("30 minutes ago", text(atomic, R.id.entry_date));

		// An unreachable feed shows the toast and keeps the entries
		server.stop(0);
		// With the server stopped, the service must still stop itself, the failure toast appears,
		// and the four stored rows stay.
		fetch();
		assertEquals(activity.getString(R.string.feed_fetch_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void prefixedElementsGiveTheThumbnailFullContentAndBase() throws Exception {
		// The media and content namespaces are declared by rewriting the opening rss tag. The
		// relative link "post" resolves against xml:base "base/" under the channel root, giving
		// root + "base/post". media_link must take the media:content URL, not the thumbnail's, and
		// content:encoded CDATA is stored as the full content.
		feed = rss("<item xml:base=\"base/\"><title>Prefixed</title><link>post</link><description>Short</description>"
				+ "<media:thumbnail url=\"http://localhost:8123/m.png\"/><media:content url=\"http://localhost:8123/c.png\"/>"
				+ "<content:encoded><![CDATA[<p>Full text</p>]]></content:encoded></item>")
				.replace("<rss ", "<rss xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\" ");
		RSSClassicListActivity activity = Robolectric.buildActivity(RSSClassicListActivity.class).setup().get();
		fetch();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.rss_list)).getListView();
		assertEquals(Color.BLUE, pixel(row(list, 0)));
		Cursor entry = activity.getContentResolver().query(EntryColumns.ENTRIES_URI,
				new String[] { "content", "media_link", "link" }, null, null, null);
		assertTrue(entry.moveToFirst());
		assertEquals("<p>Full text</p>", entry.getString(0));
		assertEquals("http://localhost:8123/c.png", entry.getString(1));
		assertEquals("http://localhost:8123/base/post", entry.getString(2));
		entry.close();
	}

	@Test
	public void secureLinksUnderABaseStayAsGiven() throws Exception {
		// Here the media prefix is left undeclared, and the parse must still succeed. An absolute
		// https link and an https media:content URL must be stored unchanged despite xml:base.
		feed = rss("<item xml:base=\"base/\"><title>Secure</title><link>https://localhost:8123/s</link><description>S</description>"
				+ "<media:thumbnail url=\"http://localhost:8123/t.png\"/><media:content url=\"https://localhost:8123/c.png\"/></item>");
		fetch();
		Cursor entry = RuntimeEnvironment.getApplication().getContentResolver().query(EntryColumns.ENTRIES_URI,
				new String[] { "link", "media_link" }, null, null, null);
		assertTrue(entry.moveToFirst());
		assertEquals("https://localhost:8123/s", entry.getString(0));
		assertEquals("https://localhost:8123/c.png", entry.getString(1));
		entry.close();
	}

	@Test
	public void aChannelWhoseLinkChangesKeepsTakingNewItems() throws Exception {
		// Both fetches go through the same activity. The second feed adds a newer item and changes
		// the channel link to https; the result must be two entries under one channel row whose
		// link now holds the new value.
		feed = rss(item("First", "One", rfc822(10), ""));
		RSSClassicListActivity activity = Robolectric.buildActivity(RSSClassicListActivity.class).setup().get();
		fetch();
		feed = rss(item("Second", "Two", rfc822(5), "") + item("First", "One", rfc822(10), ""))
				.replace("<link>http://localhost:8123/</link>", "<link>https://localhost:8123/</link>");
		fetch();
		assertEquals(2, ((PullToRefreshListView) activity.findViewById(R.id.rss_list)).getListView().getAdapter().getCount());
		Cursor channel = activity.getContentResolver().query(ChannelColumns.CONTENT_URI, new String[] { "link" }, null, null, null);
		assertEquals(1, channel.getCount());
		channel.moveToFirst();
		assertEquals("https://localhost:8123/", channel.getString(0));
		channel.close();
	}

	@Test
	public void aPullPastTheHeaderAsksForARefreshAndTheHeaderScrollsBack() throws Exception {
		RSSClassicListActivity activity = Robolectric.buildActivity(RSSClassicListActivity.class).setup().get();
		// Drops the activity and service starts recorded by setup(), so the later
		// getNextStartedService sees only the start caused by the pull.
		shadowOf(activity).clearNextStartedActivities();
		shadowOf(activity).getNextStartedService();
		PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.rss_list);
		// At rest the list is scrolled down by the header's height, hiding the header, so a
		// positive scrollY is that height.
		int header = pull.getScrollY();
		assertTrue(header > 0);
		pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 50, 10, 0));
		pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 50, 20, 0));
		// Moves the pointer down by twice the header height plus 20 pixels from the touch-down
		// point, which pulls the header into view and past it, as the negative scrollY confirms.
		pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_MOVE, 50, 10 + 2 * header + 20, 0));
		assertTrue(pull.getScrollY() < 0);
		pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 30, android.view.MotionEvent.ACTION_UP, 50, 10 + 2 * header + 20, 0));
		// Releasing past the header must start RssService.
		assertEquals(RssService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// The animator times itself by the wall clock
		for (int wait = 0; wait < 50 && pull.getScrollY() != header; wait++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
		}
		assertEquals(header, pull.getScrollY());
	}

	@Test
	public void aChannelOverTwoHundredEntriesKeepsItsNewestHundred() {
		android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues channel = new ContentValues();
		channel.put("title", "Big");
		channel.put("link", "http://localhost:8123/big");
		long channelId = android.content.ContentUris.parseId(resolver.insert(ChannelColumns.CONTENT_URI, channel));
		// 201 entries, one channel, one second apart: the time is i/60 minutes and i%60 seconds,
		// so i = 125 gives "00:02:05" and i = 200 is the newest.
		for (int i = 0; i < 201; i++) {
			ContentValues entry = new ContentValues();
			entry.put("channel_id", channelId);
			entry.put("title", "Entry " + i);
			entry.put("pubdate", String.format(Locale.US, "2024-01-01 00:%02d:%02d", i / 60, i % 60));
			resolver.insert(EntryColumns.ENTRIES_URI, entry);
		}
		// Nothing else touches the data between the inserts and the query, so the pruning must run
		// while a FeedDatabaseHelper is built and closed.
		new FeedDatabaseHelper(RuntimeEnvironment.getApplication()).close();
		Cursor left = resolver.query(EntryColumns.ENTRIES_LIST_URI, new String[] { "title" }, null, null, null);
		// The list URI is newest first, so 100 rows running from "Entry 200" to "Entry 101" means
		// the 101 oldest were removed.
		assertEquals(100, left.getCount());
		left.moveToFirst();
		assertEquals("Entry 200", left.getString(0));
		left.moveToLast();
		assertEquals("Entry 101", left.getString(0));
		left.close();
	}
}
