/*
 * Turns a feed item's value map into a flat list of XML nodes. Each present text field becomes a
 * CHARACTER node tagged with its key, and an ITEM value becomes an RssItemTag. The item then
 * appends its own nodes, and the flags decide what it adds after that.
 */
package com.mivorio.dev136619.app243562;

import com.xml.parser.node.NodeType;

import java.util.ArrayList;
import java.util.Map;

public final class RssEntryBuilder {
	public static void addTextElement(ArrayList list, String tag, String text) {
		// Text nodes are built with an empty attribute array, so they carry only their tag and
		// text.
		list.add(new XmlNode(NodeType.CHARACTER, text, new String[0], tag));
	}

	public final void addFeedFields(ArrayList list, FeedItem aFeedItem, boolean b, boolean flag1, boolean flag2) {
		Map map = aFeedItem.getValues();
		// Fields are added in a fixed order: title, link, description, content, pubdate, updated,
		// encoded. Null values are skipped, while empty strings are kept.
		String s = (String)map.get("title");
		if (s != null) {
			addTextElement(list, "title", s);
		}
		s = (String)map.get("link");
		if (s != null) {
			addTextElement(list, "link", s);
		}
		s = (String)map.get("description");
		if (s != null) {
			addTextElement(list, "description", s);
		}
		s = (String)map.get("content");
		if (s != null) {
			addTextElement(list, "content", s);
		}
		s = (String)map.get("pubdate");
		if (s != null) {
			addTextElement(list, "pubdate", s);
		}
		s = (String)map.get("updated");
		if (s != null) {
			addTextElement(list, "updated", s);
		}
		s = (String)map.get("encoded");
		if (s != null) {
			addTextElement(list, "encoded", s);
		}
		String FEED_ITEM_KEY = "ITEM";
		s = (String)map.get(FEED_ITEM_KEY);
		if (s != null) {
			list.add(new RssItemTag(this, NodeType.TAG, s));
		}
		aFeedItem.appendNodes(list);
		// flag1 takes precedence over b. When appendOptionalNodes is reached, flag1 is false, so
		// its second argument is always true.
		if (flag1) {
			aFeedItem.appendAllNodes(list);
		} else if (b) {
			aFeedItem.appendOptionalNodes(list, !flag1, flag2);
		}
	}
}
