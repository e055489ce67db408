/*
 * Points the shared archive client at its owner: it keeps the loading flag for a menu created
 * later, then shows or hides progress.
 */
package com.mivorio.dev136619.app243562;

final class Html19910ViewClient extends ArchiveViewClient {
	final Html19910 owner;

	Html19910ViewClient(Html19910 owner) {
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
