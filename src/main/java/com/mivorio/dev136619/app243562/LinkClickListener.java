/*
 * Binds one URL to a view, so that a click passes that URL to the about screen's openLink.
 */
package com.mivorio.dev136619.app243562;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
    final About23119 about;
    final String url;
    LinkClickListener(About23119 about, String url) {
        this.about = about;
        this.url = url;
    }
    @Override
    public final void onClick(View v) {
        about.openLink(url);
    }
}
