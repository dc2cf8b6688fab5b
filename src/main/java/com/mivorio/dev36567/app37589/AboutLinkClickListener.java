/*
 * Click handler that passes its fixed URL to About2324.openLink whenever the attached view is
 * tapped.
 */
package com.mivorio.dev36567.app37589;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
	
	final About2324 about;
	final String url;
	
	AboutLinkClickListener(About2324 about, String url){
		this.about = about;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view is ignored.
		about.openLink(url);
	}

}
