package com.mivorio.dev136619.app243562;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds feed entry rows to list items. In thumbnail mode it also loads images in the background,
 * cached by entry uri.
 */
public final class FeedCursorAdapter extends CursorAdapter {

	// Used to create a proper placeholderDrawable
	static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
    
    //  Create a simple placeholder drawable for use in the HTML Text Views
	protected static ColorDrawable placeholderDrawable = new ColorDrawable(0);  // transparent

	/**
	 * When set, media_link is preferred over thumb as the sign that a thumbnail exists.
	 */
	protected boolean useMediaLink = false;
	protected boolean thumbnailMode = false;
	/**
	 * Only when width and height are both nonzero does newView give the thumbnail and its selector
	 * a fixed size.
	 */
	protected int thumbWidth = 0;
	protected int thumbHeight = 0;
	protected int thumbGravity = Gravity.CENTER;
	
	protected Context context = null;
	
	// Inflater object to convert XML to instantiated views
	protected final LayoutInflater inflater;
	
	protected int layoutId;
	
	protected int idColumn;
	protected int linkColumn;
	protected int titleColumn;
	protected int summaryColumn;
	protected int contentColumn;
	protected int pubdateColumn;
	protected int thumbColumn;
	protected int mediaLinkColumn;

	protected int titleViewId;
	protected int descriptionViewId;
	protected int dateViewId;
	protected int thumbViewId;

	protected ListView listView;
	/**
	 * When true, the list's first position is a header row, and onContentChanged subtracts it.
	 */
	protected boolean hasHeader = false;
	
	// This is the "glue" between the ListView and the Cursor
	public FeedCursorAdapter(Context context, Cursor cursor, ListView listView, int layoutId) {
		// autoRequery is true, so content changes reach onContentChanged below.
		super(context, cursor, true);
		
		this.context = context;

		// Set up an inflater
		inflater = LayoutInflater.from(context);   
		this.layoutId = layoutId;
		
		// The cursor must have every column below, or IllegalArgumentException is thrown.
		idColumn = cursor.getColumnIndexOrThrow(ChannelColumns._ID);                
		titleColumn = cursor.getColumnIndexOrThrow("title");				// Title
		summaryColumn = cursor.getColumnIndexOrThrow("summary");				// Summary
		linkColumn = cursor.getColumnIndexOrThrow("link");					// Web address of description
		contentColumn = cursor.getColumnIndexOrThrow("content");				// Content
		pubdateColumn = cursor.getColumnIndexOrThrow("pubdate");				// Date
		thumbColumn = cursor.getColumnIndexOrThrow("thumb");				// Thumbnail
		mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");				// Media link
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		this.listView = listView;
		this.hasHeader = false;
	}

	/**
	 * The byte argument's value is ignored; this constructor only turns on thumbnail mode.
	 */
	public FeedCursorAdapter(Context context, Cursor cursor, ListView listView, int layoutId, byte thumbnails) {
		super(context, cursor, true);
		
		this.context = context;

		// Set up an inflater
		inflater = LayoutInflater.from(context);   
		this.layoutId = layoutId;
		
		idColumn = cursor.getColumnIndexOrThrow(ChannelColumns._ID);                
		titleColumn = cursor.getColumnIndexOrThrow("title");				// Title
		summaryColumn = cursor.getColumnIndexOrThrow("summary");				// Summary
		linkColumn = cursor.getColumnIndexOrThrow("link");					// Web address of description
		contentColumn = cursor.getColumnIndexOrThrow("content");				// Content
		pubdateColumn = cursor.getColumnIndexOrThrow("pubdate");				// Date
		thumbColumn = cursor.getColumnIndexOrThrow("thumb");				// Thumbnail
		mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");				// Media link
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		thumbViewId = R.id.thumbnail;
		thumbnailMode = true;
		this.listView = listView;
		this.hasHeader = false;
	}

	// Keeps the first visible entry in place when the cursor content changes
	@Override
	protected final void onContentChanged() {
		// -1 means no entry to restore, so an entry id of -1 would never be restored.
		int id = -1;
		int pos = 0;
		if (listView != null) {
			pos = listView.getFirstVisiblePosition();
			if (this.hasHeader) {
				// Converts the list position to a cursor position. With the header visible, pos
				// becomes -1 and nothing is restored.
				pos--;
			}
			if (pos >= 0) {
				View v = listView.getChildAt(0);
				if (v != null) {
					ViewHolder holder = (ViewHolder) v.getTag();
					if (holder != null) {
						id = holder.entryId;
					}
				}
			}
		}
		
		// Requeries the cursor, which can shift the remembered entry to another row.
		super.onContentChanged();
		
		if (id != -1 && listView != null) {
			int index = 0;
			Cursor c = getCursor();
			// Linear scan for the remembered entry id.
			if (c != null && !c.isClosed() && c.moveToFirst()) {
				do {
					int thisId = c.getInt(idColumn);
					if (thisId == id) {
						if (index != pos) {
							// Maps the cursor index back to a list position. For example, entry at
							// pos 3, first visible 4 (with header), now found at 5: 5 - 3 + 4 = 6.
							// The offset keeps its pixel top.
							index = index - pos + listView.getFirstVisiblePosition();
							View v = listView.getChildAt(0);
							int offset = 0;
							if (v != null) {
								offset = v.getTop();
							}
							listView.setSelectionFromTop(index, offset);
						}
						return;
					} else {
						index++;
					}
				} while (c.moveToNext());
			}
		}
	}
	
	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		// If the incoming view is null or the cursor is null, nothing to do.
		if (view != null && cursor != null) {

			// The holder is packed into the view, get it out
			ViewHolder holder = (ViewHolder) view.getTag();

			// Do something only if the holder exists. (This should always be true, since
			// newView() creates it. Just a sanity check.
			if (holder != null) {
				holder.entryId = cursor.getInt(idColumn);
				if (thumbnailMode && holder.thumbnail != null) {
					ImageView imageView = holder.thumbnail;
					if (imageView != null && cursor != null) {
						// Clears the tag so a task started for this recycled view before cannot
						// draw into the new row.
						imageView.setTag(null);
						try {
							int entryId = cursor.getInt(idColumn);
							Uri uri = ContentUris.withAppendedId(EntryColumns.ENTRIES_URI, entryId);
							if (uri!= null) {
								// Same key that ThumbnailLoadTask uses when it stores a bitmap.
								String key = uri.toString();
								Bitmap bitmap = null;
								SoftReference bitmapRef = (SoftReference) bitmapCache.get(key);
								if (bitmapRef != null) {
									bitmap = (Bitmap) bitmapRef.get();
									// The soft reference was cleared, so the dead entry is
									// dropped.
									if (bitmap == null) {
										bitmapCache.remove(key);
									}
								}
								if (bitmap != null) {
									imageView.setImageBitmap(bitmap);
									imageView.setTag(null);
								} else {
									String thumblink = null;
									// Falls back to thumb when media_link is null or empty.
									if (useMediaLink) {
										thumblink = cursor.getString(mediaLinkColumn);
										if (thumblink == null || thumblink.equals("")) {
											thumblink = cursor.getString(thumbColumn);
										}
									} else {
										thumblink = cursor.getString(thumbColumn);
									}
									if (thumblink != null && !thumblink.equals("")) {
										// Blanks the recycled image while loading. The tag marks
										// this task as the one allowed to set the result.
										imageView.setImageBitmap(null);
										ThumbnailLoadTask task = new ThumbnailLoadTask(this, imageView);
										imageView.setTag(task);
										// The task reads the image from the entry uri. thumblink
										// only decides whether to try.
										task.execute(new Uri[]{uri});
									} else {
										imageView.setImageResource(R.drawable.rss_feed_default);
									}
								}
							}
						} catch (Exception e) {}
					}
				}

				if (holder.title != null) {
					// There's a text view here, bind the data to it, but use HTML conversion
					String title = cursor.getString(titleColumn);		// Get title
					if (title != null) {
						// Images inside titles are drawn as the transparent placeholder.
						CharSequence spanned = Html.fromHtml(title, imageGetter, null);
						holder.title.setText(spanned);					// Bind it to the view
					} else {
						holder.title.setText("");						// Empty string if no title
					}
				}
				if (holder.summary != null) {
					// There's a text view here, bind the data to it, work around problems
					String summary = cursor.getString(summaryColumn);
					if (summary != null) { 							// Description exists
						String title = cursor.getString(titleColumn);
						// The summary is hidden when it is empty or equals the title.
						if (summary.equals(title) || summary.equals("")) {
							holder.summary.setVisibility(View.GONE);
						} else {
							String mySummary = summary.replaceAll("^\\s+", ""); // Get rid of leading whitespace
							holder.summary.setText(mySummary);
							// Recycled rows may still carry a hidden summary view.
							if (!(holder.summary.getVisibility() == View.VISIBLE))
							{
								holder.summary.setVisibility(View.VISIBLE);
							}
						}
					} else {
						holder.summary.setVisibility(View.GONE);  // No description, don't show the view
					}
				}
				if (holder.date != null) {
					// There's a date text view here, bind the data to it, work around problems
					String strDate = cursor.getString(pubdateColumn);
			        if (strDate != null && !strDate.equals("")){
			        	Date pubdate = DateFormatter.parseDate(strDate);
			        	Date now = new Date();
						// Only a parsed date sets the view visible. An unparseable date keeps the
						// earlier visibility.
						if(pubdate != null)
						{
							holder.date.setText(DateFormatter.formatRelative(pubdate, now));
							holder.date.setVisibility((View.VISIBLE));  			// Restore it in case it was missing
						} else {
							holder.date.setText("");				// Empty string if no date
						}
					} else {
						holder.date.setText("");				// Empty string if no date
					}
				}
			}
		}
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Each inflated row gets one holder in its tag. bindView and onContentChanged read it
		// back.
		View view = inflater.inflate(layoutId, parent, false);
		if (view != null) {
			ViewHolder holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(titleViewId);
			holder.summary = (TextView) view.findViewById(descriptionViewId);
			holder.date = (TextView) view.findViewById(dateViewId);			// Get date view
			if (thumbnailMode) {
				holder.thumbnail = (ImageView) view.findViewById(thumbViewId);
			} else {
				holder.thumbnail = null;
			}
			if (thumbWidth != 0 && thumbHeight != 0 && holder.thumbnail != null) {
				// FrameLayout params, so the thumbnail's parent is expected to be a FrameLayout.
				holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
				ImageView selection = (ImageView)view.findViewById(R.id.thumbnail_selector);
				if (selection != null) {
					selection.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
				}				
			}
			view.setTag(holder);
		}
		return view;
	}
	
	/**
	 * Shared by all adapters. It maps an entry uri string to a SoftReference to its bitmap. 15 is
	 * only the initial capacity.
	 */
	protected static final ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15);
}
