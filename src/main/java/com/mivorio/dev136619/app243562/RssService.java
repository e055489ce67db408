/*
 * Each start command runs one fetch on a new thread. The feed at the rss_feed_url string is
 * downloaded, read tag by tag into RssItem objects and channel fields, and then written through
 * the content resolver. The channel row is found by link or title and updated, or else inserted.
 * Entries already stored for that channel with the same link and title are skipped; only new ones
 * are inserted and get their thumbnail downloaded. A failed fetch or parse stores nothing and
 * shows a toast on the main thread.
 */
package com.mivorio.dev136619.app243562;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Xml;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the feed (RSS 2.0 or Atom) from the feed URL setting, stores its channel and new entries
 * through the RSSFeed provider with their thumbnails, and stops itself when done.
 */
public final class RssService extends Service {

	/**
	 * Created in onCreate on the main thread, so runnables posted to it from the worker thread run
	 * there.
	 */
	private Handler handler;

	@Override
	public final void onCreate() {
		super.onCreate();
		handler = new Handler();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, final int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch();
				// stopSelf with this start id stops the service only if no later start has
				// arrived, so overlapping refreshes each get to finish.
				stopSelf(startId);
			}
		}).start();
		// If the process is killed, the service is not restarted; the next pull or refresh starts
		// it again.
		return START_NOT_STICKY;
	}

	final void fetch() {
		String feedUrl = getString(R.string.rss_feed_url);
		try {
			InputStream in = new URL(feedUrl).openStream();
			try {
				parse(in, feedUrl);
			} finally {
				in.close();
			}
		} catch (IOException | XmlPullParserException e) {
			// store runs only at the end of a complete parse, so any failure leaves the database
			// as it was.
			handler.post(new ToastRunnable(this, getString(R.string.feed_fetch_failed)));
		}
	}

	/**
	 * @return the RssItem element name of a feed's text tag, or null for other tags
	 */
	private static String elementName(String tag) {
		// Folds RSS and Atom names into one element each: description and summary both give
		// description, and pubDate and published both give pubdate.
		switch (tag) {
		case "title": return "title";
		case "link": return "link";
		case "description":
		case "summary": return "description";
		case "content": return "content";
		case "content:encoded": return "encoded";
		case "pubDate":
		case "published": return "pubdate";
		case "updated": return "updated";
		default: return null;
		}
	}

	private void parse(InputStream in, String feedUrl) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		// Prefixed names as written, such as "content:encoded" and the attribute "xml:base"
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		// A null encoding lets the parser find the encoding from the document itself.
		parser.setInput(in, null);
		ArrayList<RssItem> items = new ArrayList<RssItem>();
		RssItem item = null;
		String feedBase = feedUrl;
		String channelTitle = "";
		String channelLink = "";
		String channelImage = "";
		boolean inImage = false;
		// A single pass over all events. Only start tags do work, apart from the image end tag,
		// which closes the channel image block.
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.END_TAG && parser.getName().equals("image")) {
				inImage = false;
			}
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String tag = parser.getName();
			String base = parser.getAttributeValue(null, "xml:base");
			String url = parser.getAttributeValue(null, "url");
			String href = parser.getAttributeValue(null, "href");
			String rel = parser.getAttributeValue(null, "rel");
			String type = parser.getAttributeValue(null, "type");
			String element = elementName(tag);
			// Every later tag fills this item until another item begins. End tags of items are not
			// tracked.
			if (tag.equals("item") || tag.equals("entry")) {
				item = new RssItem(getContentResolver(), 0, false, true);
				// Each item keeps the feed-level base that is in force here, plus its own xml:base
				// if it has one.
				item.setElement("feed_xmlbase", feedBase);
				if (base != null) {
					item.setElement("xmlbase", base);
				}
				items.add(item);
			} else if (tag.equals("channel") || tag.equals("feed")) {
				if (base != null) {
					// A channel or feed xml:base replaces the feed url as the base for the items
					// that follow.
					feedBase = base;
				}
			} else if (tag.equals("image")) {
				inImage = true;
			} else if (inImage) {
				if (tag.equals("url")) {
					channelImage = parser.nextText().trim();
				}
			} else if (tag.equals("link") && href != null) {
				// Atom: the page's link is the alternate one
				if (rel == null || rel.equals("alternate")) {
					// An alternate link seen before any item belongs to the channel. An RSS link
					// has no href and goes to the text branch instead.
					if (item != null) {
						item.setElement("link", href);
					} else {
						channelLink = href;
					}
				}
			} else if (item != null && url != null && (tag.equals("media:thumbnail")
					|| (tag.equals("enclosure") && type != null && type.startsWith("image/")))) {
				// The thumbnail address comes from media:thumbnail, or from an enclosure whose
				// type starts with image/.
				item.setElement("thumb", url);
			} else if (item != null && url != null && tag.equals("media:content")) {
				// media:content is stored apart and is used for the thumbnail only when no thumb
				// was found.
				item.setElement("media_link", url);
			} else if (element != null) {
				String value;
				try {
					// nextText reads the element's text and moves to its end tag. It throws when
					// it meets a child start tag.
					value = parser.nextText().trim();
				} catch (XmlPullParserException e) {
					// markup inside the element, such as Atom's xhtml content
					continue;
				}
				// Outside any item, only the title and link are kept, for the channel; other
				// channel text, such as its description, is dropped.
				if (item != null) {
					item.setElement(element, value);
				} else if (element.equals("title")) {
					channelTitle = value;
				} else if (element.equals("link")) {
					channelLink = value;
				}
			}
		}
		// A feed with no link falls back to its own url, so the channel still has a link to be
		// matched by next time.
		store(feedUrl, channelTitle, channelLink.equals("") ? feedUrl : channelLink, channelImage, items);
	}

	private void store(String feedUrl, String title, String link, String image, ArrayList<RssItem> items) {
		ContentResolver resolver = getContentResolver();
		ContentValues channel = new ContentValues();
		channel.put("title", title);
		channel.put("link", link);
		channel.put("last_update", DateFormatter.currentDate());
		long channelId;
		// A channel matches on link or title, so a feed that keeps either one reuses its row.
		Cursor cursor = resolver.query(ChannelColumns.CONTENT_URI, new String[] { "_id" }, "link=? OR title=?", new String[] { link, title }, null);
		if (cursor.moveToFirst()) {
			channelId = cursor.getLong(0);
			resolver.update(ChannelColumns.CONTENT_URI, channel, "_id=?", new String[] { Long.toString(channelId) });
		} else {
			channelId = ContentUris.parseId(resolver.insert(ChannelColumns.CONTENT_URI, channel));
		}
		cursor.close();

		for (RssItem item : items) {
			item.feedId = channelId;
			item.setElement("channel_image", image);
			// An entry counts as known when the channel, link and title all match; a changed title
			// makes it count as new.
			Cursor existing = resolver.query(EntryColumns.ENTRIES_URI, new String[] { "_id" }, "channel_id=? AND link=? AND title=?",
					new String[] { Long.toString(channelId), item.link, item.title }, null);
			boolean known = existing.moveToFirst();
			existing.close();
			if (known) {
				continue;
			}
			// extractThumbnail reports whether it found an image. If the description has none, the
			// content is tried, or encoded when content is empty.
			if (!item.extractThumbnail(item.description)) {
				item.extractThumbnail(item.content.equals("") ? item.encoded : item.content);
			}
			ContentValues entry = new ContentValues();
			entry.put("channel_id", channelId);
			entry.put("title", item.title);
			entry.put("description", item.description);
			// summary is the description's HTML reduced to plain text by Jsoup.
			entry.put("summary", Jsoup.parse(item.description).text());
			entry.put("content", item.content.equals("") ? item.encoded : item.content);
			entry.put("link", item.link);
			// An Atom entry with only an updated date is dated by it
			entry.put("pubdate", item.pubDate.equals(item.now) && !item.updated.equals("") ? item.updated : item.pubDate);
			entry.put("updated", item.updated);
			entry.put("thumb", item.thumb);
			entry.put("media_link", item.mediaLink);
			entry.put("has_been_read", false);
			Uri uri = resolver.insert(EntryColumns.ENTRIES_URI, entry);
			// A thumb from media:thumbnail or an image enclosure comes first, and media_link is
			// the fallback.
			String thumb = !item.thumb.equals("") ? item.thumb : item.mediaLink;
			// Only rows that were really inserted get a thumbnail, since a null uri means the
			// provider ignored the row.
			if (uri != null && !thumb.equals("")) {
				downloadThumbnail(resolver, uri, feedUrl, thumb);
			}
		}
	}

	/**
	 * Saves the entry's thumbnail in the cache folder and records the file in the entry's _data.
	 */
	private void downloadThumbnail(ContentResolver resolver, Uri entryUri, String feedUrl, String thumb) {
		try {
			// The thumbnail address is resolved against the feed url, so a relative path such as
			// one starting with a slash keeps the feed's host.
			InputStream in = new URL(new URL(feedUrl), thumb).openStream();
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(new SkipFullyInputStream(in));
			} finally {
				in.close();
			}
			if (bitmap == null) {
				// Data that cannot be decoded leaves the entry without _data.
				return;
			}
			// The cache folder sits under the package's folder on external storage. mkdirs makes
			// any missing parent folders.
			File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/cache");
			dir.mkdirs();
			// Named by the entry id, so entry 42 gets thumb42.png, and a later download for the
			// same id overwrites that file.
			File file = new File(dir, "thumb" + ContentUris.parseId(entryUri) + ".png");
			OutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			ContentValues values = new ContentValues();
			values.put("_data", file.getAbsolutePath());
			// Storing the path in _data lets the provider's openFile serve this file for the
			// entry's uri.
			resolver.update(entryUri, values, null, null);
		} catch (IOException e) {
			// The entry keeps the default image
		}
	}
}
