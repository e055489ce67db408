/*
 * Plain JUnit tests, with no Robolectric needed, of how RssEntryBuilder and FeedItem turn an
 * item's values and node lists into a flat, ordered list of XmlNode objects. Each result is
 * checked through describe, which renders a node as its type and tag, plus "=text" when it has
 * text.
 */
package com.mivorio.dev136619.app243562;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.xml.parser.node.NodeType;

import org.junit.Test;

import java.util.ArrayList;

public class FeedNodesTest {

	/**
	 * The item has four values, one required TAG node and two optional nodes: a CHARACTER author
	 * and a TAG category.
	 */
	private static FeedItem item() {
		FeedItem item = new FeedItem();
		item.getValues().put("pubdate", "2024-05-05 10:00:00");
		item.getValues().put("link", "http://localhost:8123/rose");
		item.getValues().put("title", "Rose");
		item.getValues().put("ITEM", "item");
		item.nodes.add(new XmlNode(NodeType.TAG, null, new String[0], "guid"));
		item.optionalNodes.add(new XmlNode(NodeType.CHARACTER, "Ink", new String[0], "author"));
		item.optionalNodes.add(new XmlNode(NodeType.TAG, null, new String[0], "category"));
		return item;
	}

	private static String[] describe(ArrayList nodes) {
		String[] described = new String[nodes.size()];
		for (int i = 0; i < nodes.size(); i++) {
			XmlNode node = (XmlNode) nodes.get(i);
			// Example: a TAG guid with null text gives "TAG guid", and a CHARACTER author with
			// text Ink gives "CHARACTER author=Ink".
			described[i] = node.type + " " + node.tag + (node.text == null ? "" : "=" + node.text);
		}
		return described;
	}

	@Test
	public void addFeedFieldsWritesTextNodesInOrderThenTheTagThenTheItemsNodes() {
		ArrayList nodes = new ArrayList();
		new RssEntryBuilder().addFeedFields(nodes, item(), false, true, false);
		// With flags (false, true, false), the result is three text nodes (title, link, pubdate),
		// then the item tag built from the "ITEM" value, the required guid, and both optional
		// nodes.
		assertArrayEquals(new String[] { "CHARACTER title=Rose", "CHARACTER link=http://localhost:8123/rose",
				"CHARACTER pubdate=2024-05-05 10:00:00", "TAG item", "TAG guid", "CHARACTER author=Ink", "TAG category" },
				describe(nodes));
		// The node at index 3, the item tag, must be an RssItemTag, not a plain XmlNode.
		assertEquals(RssItemTag.class, nodes.get(3).getClass());
	}

	@Test
	public void optionalNodesFollowTheFlags() {
		ArrayList none = new ArrayList();
		new RssEntryBuilder().addFeedFields(none, item(), false, false, true);
		// With flags (false, false, true), no optional nodes are added: 3 text nodes + item tag +
		// guid = 5.
		assertEquals(5, none.size());
		ArrayList tags = new ArrayList();
		new RssEntryBuilder().addFeedFields(tags, item(), true, false, true);
		// With flags (true, false, true), both optional nodes follow at indices 5 and 6.
		assertArrayEquals(new String[] { "CHARACTER author=Ink", "TAG category" }, describe(new ArrayList(tags.subList(5, 7))));
		ArrayList text = new ArrayList();
		item().appendOptionalNodes(text, true, false);
		// With these flags, appendOptionalNodes keeps only the CHARACTER author and drops the TAG
		// category.
		assertArrayEquals(new String[] { "CHARACTER author=Ink" }, describe(text));
	}
}
