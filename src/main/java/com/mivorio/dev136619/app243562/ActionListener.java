/*
 * Declares a single no-argument callback, onAction, for implementers to run when triggered.
 */
package com.mivorio.dev136619.app243562;

public interface ActionListener {
	void onAction();
}
