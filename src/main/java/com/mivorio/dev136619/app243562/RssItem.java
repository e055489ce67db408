/*
 * Mutable buffer for one feed entry that a parser fills field by field through setElement, keyed
 * by element name. Link and media URLs without a scheme are resolved against a base URL built from
 * feed_xmlbase and xmlbase values. Description and content pieces are joined with spaces. reset
 * clears the per-entry fields but keeps feedBaseUrl and channelImage, so one instance can be
 * reused across the entries of a feed.
 */
package com.mivorio.dev136619.app243562;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssItem 
{
	String title; 
	String link;
	String mediaLink;
	String thumb;
	String description; 
	String content;
	String pubDate;
	String updated;
	String encoded;
	String channelImage;
	long feedId;
	
	boolean keepLocal;
	ContentResolver resolver;
	
	boolean enabled = false;
	private String baseUrl;
	private String feedBaseUrl;
	
	String now;
	boolean active;
	boolean hasDate;
	
	RssItem(ContentResolver items, long id, boolean keepLocal, boolean enableImages)
	{
		this.keepLocal = keepLocal;
		resolver = items;
		this.feedId = id;
		this.enabled = enableImages;
		now = "";
		// Computed before reset, because reset copies now into pubDate as the default date.
		now = DateFormatter.currentDate();			
		reset();
		feedBaseUrl = "";
		channelImage = "";
	}
	
	public final void reset()
	{
		// pubDate falls back to the creation-time date; hasDate records whether a pubdate or
		// updated element actually arrived.
		title = ""; link = ""; mediaLink = ""; description = ""; pubDate = now; thumb = ""; updated=""; encoded=""; content="";
		baseUrl = "";
		active = true;
		hasDate = false;
	}
	
	public final void setElement(String name, String value)
	{
		if (name == "title") title = value;
		else if (name == "link") 
		{
			if (value.startsWith("/"))
				value = value.substring(1);
			if (value != null)
				if (!baseUrl.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) 
					link = baseUrl + "/" + value;
				else link = value;
			//strip null chars out of the URL
			link = link.replaceAll("\0", ""); 
			// Trimmed after null characters are removed, so no whitespace remains around them.
			link = link.trim();
		}
		else if (name == "media_link") 
		{
			if (value.startsWith("/"))
				value = value.substring(1);
			if (value != null)
				if (!baseUrl.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) 
					mediaLink = baseUrl + "/" + value;
				else mediaLink = value;
			//strip null chars out of the URL
			mediaLink = mediaLink.replaceAll("\0", ""); 
		}
		else if (name == "description") { if (!description.equals("")) description = description + " "; description += value; }
		else if (name == "content") {if (!content.equals("")) content = content + " "; content += value; }
		else if (name == "pubdate") {hasDate = true; pubDate = DateFormatter.format(value);}
		else if (name == "updated") {hasDate = true; updated = DateFormatter.format(value); }
		else if (name == "thumb") thumb = value;
		else if (name == "encoded") encoded = value;
		else if (name == "xmlbase") 
		{
			// Leading and trailing slashes are removed so the joins below add exactly one
			// separator.
			if (value.startsWith("/"))
				value = value.substring(1);
			if (value.endsWith("/"))
				value = value.substring(0, value.length()-1);
			if (baseUrl.equals("")) 
			{
				if (!feedBaseUrl.equals(""))
					baseUrl = feedBaseUrl + "/" + value;
				else baseUrl = value;
			}	
			else baseUrl += "/" + value;
		}
		else if (name == "feed_xmlbase") 
		{
			//only want up to last '/' 
			int lastSlash = value.lastIndexOf("/");
			if (lastSlash != -1 && value.indexOf(".", lastSlash) != -1)
				value = value.substring(0, lastSlash);
			feedBaseUrl = value.endsWith("/") ? value.substring(0, value.length()-1) : value;
		}
		else if (name == "channel_image") channelImage = value;
	}

	final boolean extractThumbnail(String soup)
	{
		// Only fills an empty thumb; an existing thumb gives false without parsing.
		if (thumb==null || thumb.equals(""))
		{
			Document doc = Jsoup.parse(soup);
			if (doc == null) doc = Jsoup.parseBodyFragment(soup);
			if (doc != null)
			{
				// Takes the src of the first img element in document order.
				Element eThumb = doc.select("img").first();
				if (eThumb != null) thumb = eThumb.attr("src");
			}
			// True only when this call found a non-empty src.
			return (thumb != null && !thumb.equals(""));
		}
		return false;
	}
}
