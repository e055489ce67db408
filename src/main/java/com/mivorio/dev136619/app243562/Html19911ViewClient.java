/*
 * Points the shared archive client at its owner: it keeps the loading flag for a menu created
 * later, then shows or hides progress.
 */
package com.mivorio.dev136619.app243562;

final class Html19911ViewClient extends ArchiveViewClient {
	final Html19911 owner;

	Html19911ViewClient(Html19911 owner) {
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
