/*
 * Menu listener bound to one Custompage26584; it reads page.webView at each click, so it reloads
 * whichever WebView the page holds at that moment.
 */
package com.mivorio.dev36567.app37589;

import android.view.MenuItem;

/**
 * Reloads the page's WebView. Returning true marks the click as consumed.
 */
final class ReloadMenuItem26584 implements MenuItem.OnMenuItemClickListener {
	
	final Custompage26584 page;
	
	ReloadMenuItem26584(Custompage26584 page) {
		this.page = page;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		page.webView.reload();
		return true;
	}
}
