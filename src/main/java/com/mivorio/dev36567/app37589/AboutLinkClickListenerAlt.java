/*
 * Binds one About2324 instance and one link string at construction, so a single instance can serve
 * any number of views that should open that same link.
 */
package com.mivorio.dev36567.app37589;

import android.view.View;

/**
 * Each click passes the fixed link to About2324.openLink.
 */
final class AboutLinkClickListenerAlt implements View.OnClickListener {
    final String link;
    final About2324 aboutActivity;
    
    AboutLinkClickListenerAlt(About2324 about, String aLink) {
        aboutActivity = about;
        link = aLink;
    }

    public final void onClick(View v) {
        aboutActivity.openLink(this.link);
    }
}
