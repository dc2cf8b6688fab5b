/*
 * Each run shows or hides the activity's current-time view according to blinkVisible, then flips
 * the flag, so successive runs alternate between visible and invisible. Without that view it does
 * nothing.
 */
package com.mivorio.dev36567.app37589;

import android.view.View;

final class PlayIndicatorBlinker implements Runnable {
    
    private final Audio4790 playerActivity;
    
    PlayIndicatorBlinker(Audio4790 activity) {
        playerActivity = activity;
    }

    public final void run() {
        if (playerActivity.currentTimeView != null) {
            if (playerActivity.blinkVisible) {
                playerActivity.currentTimeView.setVisibility(View.VISIBLE);
            } else {
                playerActivity.currentTimeView.setVisibility(View.INVISIBLE);
            }
            playerActivity.blinkVisible = !playerActivity.blinkVisible;
        }
    }
} // class PlayIndicatorBlinker
