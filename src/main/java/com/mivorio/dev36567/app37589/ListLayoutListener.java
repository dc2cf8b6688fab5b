/*
 * One-shot layout listener. Once the list has been laid out, it estimates how many rows fit and
 * adds an ad footer through Audio4790.addAdFooter when the playlist is long enough to scroll well
 * past the screen.
 */
package com.mivorio.dev36567.app37589;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

final class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final private Audio4790 playerActivity;
    
    ListLayoutListener(Audio4790 activity) {
        playerActivity = activity;
    }

    public final void onGlobalLayout() {
        // estimate how many list rows fit on screen
        DisplayMetrics metrics = new DisplayMetrics();
        if (playerActivity.playlist != null) {
            playerActivity
                    .getWindowManager()
                        .getDefaultDisplay().getMetrics(metrics);
            TypedValue tv = new TypedValue ();
            Resources.Theme theme = playerActivity.getTheme();
            theme.resolveAttribute (android.R.attr.listPreferredItemHeight, tv, 
                                    true);
            // The theme's preferred item height is converted to pixels using the display metrics.
            // A zero result skips the footer test but still removes the listener.
            int pixels = (int) tv.getDimension(metrics);
            if (pixels > 0) {
                int height = playerActivity.getListView().getMeasuredHeight();
                // Example: a 480-pixel list with 48-pixel rows gives 10 visible rows, so the
                // playlist needs more than 15 tracks, that is 16 or more, to get the footer.
                int visibleRows = height / pixels;
                
                // more than 5 tracks and more than 150% of the visible rows
                if ( (playerActivity.playlist.size() > 5) &&
                     (playerActivity.playlist.size() > visibleRows * 1.5) ) {
                    Audio4790.addAdFooter(playerActivity);
                }
            }
            
            // one time deal, activity was started & list auto-sized
            playerActivity.getListView()
                .getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        }
    }

} // class ListLayoutListener
