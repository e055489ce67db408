/*
 * Stand-in for the XML library's node kinds, which no registry serves.
 */
package com.xml.parser.node;

public enum NodeType {
    CHARACTER, TAG
}
