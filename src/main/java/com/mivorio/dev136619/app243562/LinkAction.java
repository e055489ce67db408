/*
 * Enumerates three ways to handle a link: show content, open in app, open in browser.
 */
package com.mivorio.dev136619.app243562;

public enum LinkAction {
	SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER;
}
