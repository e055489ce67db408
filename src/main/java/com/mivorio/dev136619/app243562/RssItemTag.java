/*
 * An XmlNode with no attributes that keeps a reference to the RssEntryBuilder that created it.
 */
package com.mivorio.dev136619.app243562;

import com.xml.parser.node.NodeType;

/**
 * The node of a feed item's own tag, made by the builder.
 */
final class RssItemTag extends XmlNode {
	final RssEntryBuilder builder;

	RssItemTag(RssEntryBuilder builder, NodeType type, String tag) {
		super(type, null, new String[0], tag);
		this.builder = builder;
	}
}
