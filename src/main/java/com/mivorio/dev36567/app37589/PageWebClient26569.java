/*
 * Handles one page's WebView loads. Link taps go through shouldOverrideUrlLoading, which either
 * hands the URL to another app by intent or loads it back into the same WebView. The start and
 * finish callbacks bracket each load on the owning page. A failed handoff always ends in loading
 * the link here.
 */
package com.mivorio.dev36567.app37589;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands tel, mailto, geo and market links to other apps and keeps other links in this WebView
 * unless useMarketLauncher is set.
 */
@SuppressWarnings("deprecation")
final class PageWebClient26569 extends WebViewClient {
	
	/**
	 * The owning page. This client reads its refreshAction and useMarketLauncher and calls its
	 * onPageStart, onPageEnd and startActivity.
	 */
	final Custompage26569 page;
	
	PageWebClient26569(Custompage26569 page){
		this.page = page;
	}
	
	/**
	 * The refresh action is disabled as a load starts and enabled once it ends.
	 */
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if(page.refreshAction != null) {
			page.refreshAction.setEnabled(false);
		}
		page.onPageStart();
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		page.onPageEnd();
		// Saves cookies to storage before the refresh action is enabled again.
		CookieSyncManager.getInstance().sync();
		if(page.refreshAction != null) {
			page.refreshAction.setEnabled(true);
		}
	}
	
	/**
	 * Returns true for every URL, so each URL kept in the WebView must be loaded here by hand.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The prefix tests are case-sensitive, so a URL such as TEL:123 skips every intent branch.
		// ACTION_DIAL only fills in the dialer and places no call.
		if(url.startsWith("tel:")) {
			try {
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				page.startActivity(dialIntent);
			} catch(Exception ex) {
				// When no app can take the intent, startActivity throws and the link is loaded
				// here instead.
				view.loadUrl(url);
			}
		} else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				page.startActivity(intent);
			} catch(Exception ex) {
				view.loadUrl(url);
			}
		} else if(page.useMarketLauncher) {
			try {
				// Asset URLs stay in the WebView. Other URLs go to MarketLauncher.
				if(URLUtil.isAssetUrl(url)) {
					view.loadUrl(url);
				} else {
					try {
						MarketLauncher.openUrl(view.getContext(), url);
					} catch(ActivityNotFoundException ex) {
						view.loadUrl(url);
					}
				}
			} catch(Exception ex) {
				// Catches anything other than ActivityNotFoundException thrown by the asset test
				// or by MarketLauncher, and falls back the same way.
				view.loadUrl(url);
			}
		} else {
			view.loadUrl(url);
		}
		return true;
	}	
}
