package com.mivorio.dev36567.app37589;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CustompageWebClient26590 extends WebViewClient {
	final Custompage26590 page;

	CustompageWebClient26590(Custompage26590 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // refreshAction can be null, so each toggle checks it first.
        if(page.refreshAction != null)
            page.refreshAction.setEnabled(false);
        page.onLoadStarted();
        
    }

	@Override
	public void onPageFinished(WebView view, String url) {
		page.onLoadFinished();
		CookieSyncManager.getInstance().sync();
		
        if(page.refreshAction != null)
            page.refreshAction.setEnabled(true);
        
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String mainURL) {
		// The prefix checks are case-sensitive: "tel:123" opens the dialer, while "TEL:123"
		// reaches the final branch.
		if (mainURL.startsWith("tel:")) {
    		try {
				Intent toCall = new Intent(Intent.ACTION_DIAL, Uri.parse(mainURL)); 
				page.startActivity(toCall);
			} catch (Exception e) {
				view.loadUrl(mainURL);
			}
		} else if (mainURL.startsWith("mailto:")||mainURL.startsWith("geo:")||mainURL.startsWith("market://")) {
    		try {
				Intent toCall = new Intent(Intent.ACTION_VIEW, Uri.parse(mainURL)); 
				page.startActivity(toCall);
			} catch (Exception e) {
				view.loadUrl(mainURL);
			}
		} else {
			// With openExternally, asset URLs stay here and others go to MarketLauncher; any
			// exception falls back to the WebView.
			if(page.openExternally){
				try {
					if (URLUtil.isAssetUrl(mainURL)) {
						view.loadUrl(mainURL);
					} else {
						try {
							MarketLauncher.openUrl(view.getContext(), mainURL);
						} catch(ActivityNotFoundException e) {
							view.loadUrl(mainURL);
						}
					}
				} catch (Exception e) {
					view.loadUrl(mainURL);
				}
			} else {
				view.loadUrl(mainURL);
			}
		}
		// The only return is true, so the WebView never navigates by itself; every in-app load is
		// an explicit loadUrl call.
		return true;
    }
	
}
