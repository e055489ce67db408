/*
 * One node of a feed item held in four final fields; in the tests, CHARACTER nodes carry text and
 * TAG nodes carry null text.
 */
package com.mivorio.dev136619.app243562;

import com.xml.parser.node.NodeType;

/**
 * A node of a feed item: text under a tag, or a tag.
 */
public class XmlNode {
	final NodeType type;
	final String text;
	final String[] attributes;
	final String tag;

	public XmlNode(NodeType type, String text, String[] attributes, String tag) {
		this.type = type;
		this.text = text;
		this.attributes = attributes;
		this.tag = tag;
	}
}
