/*
 * Copies a loading state into the Html19912 owner: it stores the flag, then shows or hides the
 * owner's progress indicator to match.
 */
package com.mivorio.dev136619.app243562;

final class Html19912ViewClient extends ArchiveViewClient {
	final Html19912 owner;

	Html19912ViewClient(Html19912 owner) {
		this.owner = owner;
	}

	@Override
	final void showLoading(boolean loading) {
		owner.showProgressOnCreate = loading;
		if (loading) {
			owner.showProgressIndicator();
		} else {
			owner.hideProgressIndicator();
		}
	}
}
