/*
 * A single yes-or-no query for whether a menu item should show.
 */
package com.mivorio.dev136619.app243562;

/**
 * Decides whether a menu item shows.
 */
interface VisibilityCheck {
	boolean isVisible();
}
