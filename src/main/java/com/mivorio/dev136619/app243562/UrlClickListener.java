/*
 * Click handler that passes its fixed url to the owner's openLink.
 */
package com.mivorio.dev136619.app243562;

import android.view.View;

final class UrlClickListener implements View.OnClickListener
{
	final About23119 owner;
	final String url;

	@Override
	public final void onClick(final View v) {
		owner.openLink(url);
	}

	UrlClickListener(About23119 o, String u) {
		owner = o;
		url = u;
	}
}
