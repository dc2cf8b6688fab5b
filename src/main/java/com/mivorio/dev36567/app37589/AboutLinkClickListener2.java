/*
 * Click handler that ignores the clicked view and passes the URL fixed at construction to the
 * owner's openLink.
 */
package com.mivorio.dev36567.app37589;

import android.view.View;

final class AboutLinkClickListener2 implements View.OnClickListener {
	final About2324 owner;
	final String url;
	
	AboutLinkClickListener2(About2324 owner, String url){
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		owner.openLink(url);
	}

}
