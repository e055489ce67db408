/*
 * Click listener that hands its stored URL to the owner's openLink, so one owner can serve several
 * links, each through its own listener.
 */
package com.mivorio.dev136619.app243562;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {

    final About23119 owner;
    final String url;

    AboutLinkClickListener(final About23119 owner, final String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        owner.openLink(url);
    }
}
