/*
 * Menu-item handler that reloads the page's webView on each click and returns true, marking the
 * click as consumed.
 */
package com.mivorio.dev36567.app37589;

import android.view.MenuItem;

final class CustompageReloadListener26587 implements MenuItem.OnMenuItemClickListener {
	final Custompage26587 page;
	CustompageReloadListener26587(Custompage26587 page) {
		this.page = page; 
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		page.webView.reload();
		return true;
	}
}
