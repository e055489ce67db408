/*
 * Forwards the archive client's loading changes to Html19898, storing the flag and then showing or
 * hiding its progress.
 */
package com.mivorio.dev136619.app243562;

final class WebClient extends ArchiveViewClient {
	final Html19898 owner;

	WebClient(Html19898 owner) {
		this.owner = owner;
	}

	@Override
	final void showLoading(boolean loading) {
		owner.showProgressEnabled = loading;
		if (loading) {
			owner.showProgress();
		} else {
			owner.hideProgress();
		}
	}
}
