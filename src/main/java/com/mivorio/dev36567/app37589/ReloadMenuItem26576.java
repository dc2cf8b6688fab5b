/*
 * Menu listener bound to one Custompage26576; it reads page.webView at each click, so it reloads
 * whichever WebView the page holds at that moment.
 */
package com.mivorio.dev36567.app37589;

import android.view.MenuItem;

/**
 * Reloads the page's WebView. Returning true marks the click as consumed.
 */
final class ReloadMenuItem26576 implements MenuItem.OnMenuItemClickListener {
	
	final Custompage26576 page;
	
	ReloadMenuItem26576(Custompage26576 page) {
		this.page = page;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		page.webView.reload();
		return true;
	}
}
