/*
 * Click listener that keeps the context it was built with and uses it on every click to open the
 * site through MarketLauncher.openUrl. When no activity can handle the URL, it shows a short error
 * toast instead of letting the exception escape.
 */
package com.mivorio.dev36567.app37589;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

final class WebsiteClickListener implements View.OnClickListener {
    
    private final Context context;
    
    WebsiteClickListener(Context context) {
        this.context = context;
    }
    
    public final void onClick(View v) {
        try {
            MarketLauncher.openUrl(this.context, 
                                   "http://www.mivorio.com");
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(this.context, "Error loading URL", Toast.LENGTH_SHORT).show();
        }
    }
} // class WebsiteClickListener
