/*
 * The three placements a banner can take, passed to show with its holder.
 */
package com.mivorio.dev136619.app243562;

/**
 * Where a banner sits in its holder, and so which way it slides out: up, down or not at all.
 */
public enum AdPosition {
	UP, DOWN, NONE;
}
