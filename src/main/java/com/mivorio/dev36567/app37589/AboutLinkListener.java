/*
 * Forwards a click on any view it is attached to into the about page's openLink call, using the
 * URL fixed at construction.
 */
package com.mivorio.dev36567.app37589;

import android.view.View;

final class AboutLinkListener implements View.OnClickListener {

    final About2324 aboutPage;
    final String linkUrl;

    AboutLinkListener(About2324 act, String url) {
        aboutPage = act;
        linkUrl = url;
    }

    @Override
    public final void onClick(View view) {
        aboutPage.openLink(linkUrl);
    }
}
