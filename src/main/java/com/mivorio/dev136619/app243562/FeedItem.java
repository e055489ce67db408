/*
 * Holds one parsed item: a map of values by element name plus two node lists. Callers copy the
 * always-written nodes, all optional nodes, or optional nodes filtered by type into a list they
 * own.
 */
package com.mivorio.dev136619.app243562;

import com.xml.parser.node.NodeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A feed item: its values by element name, the nodes it always writes and the optional ones.
 */
public class FeedItem {
	final HashMap values = new HashMap();
	final ArrayList nodes = new ArrayList();
	final ArrayList optionalNodes = new ArrayList();

	public Map getValues() {
		return values;
	}

	public void appendNodes(ArrayList list) {
		list.addAll(nodes);
	}

	public void appendAllNodes(ArrayList list) {
		list.addAll(optionalNodes);
	}

	/**
	 * Appends the optional text nodes, the optional tag nodes, or both.
	 */
	public void appendOptionalNodes(ArrayList list, boolean text, boolean tags) {
		for (Object node : optionalNodes) {
			// Every optional entry must be an XmlNode, or this cast throws.
			NodeType type = ((XmlNode) node).type;
			// With both flags false nothing is added; with both true every text and tag node is
			// added, and nodes of other types are skipped.
			if ((text && type == NodeType.CHARACTER) || (tags && type == NodeType.TAG)) {
				list.add(node);
			}
		}
	}
}
