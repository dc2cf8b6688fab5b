/*
 * Forwards every click to About2324.openLink with the link fixed at construction. The clicked view
 * is ignored.
 */
package com.mivorio.dev36567.app37589;

import android.view.View;

final class AboutLinkClickListener3 implements View.OnClickListener {
    final String link;
    final About2324 aboutActivity;
    
    AboutLinkClickListener3(About2324 about, String aLink) {
        aboutActivity = about;
        link = aLink;
    }

    public final void onClick(View v) {
        aboutActivity.openLink(this.link);
    }
}
