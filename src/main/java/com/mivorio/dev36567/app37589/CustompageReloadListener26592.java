/*
 * Menu-item handler that reloads the page's webView on each click and returns true, marking the
 * click as consumed.
 */
package com.mivorio.dev36567.app37589;

import android.view.MenuItem;

final class CustompageReloadListener26592 implements MenuItem.OnMenuItemClickListener {
	final Custompage26592 page;
	CustompageReloadListener26592(Custompage26592 page) {
		this.page = page; 
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		page.webView.reload();
		return true;
	}
}
