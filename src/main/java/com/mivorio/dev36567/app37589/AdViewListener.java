/*
 * Click and ad-callback listener for one inflated ad layout. When a() is called, it swaps the
 * AdMob view for the in-house banner in that layout and registers itself as the banner's click
 * handler. A click then opens the website, or shows a toast if no activity can handle the URL.
 */
package com.mivorio.dev36567.app37589;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class AdViewListener implements View.OnClickListener, 
                                                 com.google.ads.b {
    /**
     * A weak reference, so holding this listener does not keep the layout from being
     * garbage-collected. Once the reference is cleared, a() does nothing.
     */
    final WeakReference<View> viewRef;
    final int adBannerId = R.id.mivorio_ad;
    final int adViewId = R.id.adView;
    
    public AdViewListener(View adView) {
        viewRef = new WeakReference<View>(adView);
    }

    public final void onClick(View v) {
        final Context context = v.getContext();
        if (context != null) {
            try {
                // Only ActivityNotFoundException is caught, so any other failure from openUrl
                // propagates to the click dispatcher.
                MarketLauncher.openUrl(context, 
                                       "http://www.mivorio.com");
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inside the same layout, hides adView and shows mivorio_ad, which then opens the website on
     * click.
     */
    @Override
    public final void a() {
        // show fallback ad
        // hide AdMob view, display our own
        if (viewRef != null) {
            View v = viewRef.get();
            if (v != null) {
                View adMobView = v.findViewById(adViewId);
                if (adMobView != null) adMobView.setVisibility(View.GONE);
                v = v.findViewById(adBannerId);
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                    v.setOnClickListener(this);
                }
            }
        }
    }
}
