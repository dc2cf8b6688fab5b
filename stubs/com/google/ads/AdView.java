/*
 * Stand-in for the ad view of the old ad SDK (com.google.ads), which is not to be had here.
 * There is no ad service: loading a request tells the listener that no ad came, so the app's own
 * fallback banner shows.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private b listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the listener told of the outcome of a request. */
    public void a(b adListener) {
        listener = adListener;
    }

    /** Loads an ad for the request; none comes here. */
    public void a(c request) {
        // Tells the listener at once, on the calling thread, that no ad came, whereas the real SDK
        // asks its ad service and answers later.
        if (listener != null) {
            listener.a();
        }
    }
}
