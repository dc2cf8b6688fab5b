/*
 * Static helpers for the ad banner: inflating the ad layout and attaching a listener to its
 * AdView, building an ad request, testing for a short screen, and scheduling a slide-down that
 * hides a view. hideAfterDelay chains three pieces. A Handler delays a DelayedAnimationStarter,
 * which starts the translate animation, and its HideAfterAnimation listener sets the view to GONE
 * when the animation ends.
 */
package com.mivorio.dev36567.app37589;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;

import java.util.Random;

public final class AdHelper {
    
    private static boolean useUserAds = false;

    public static View inflateAdView(LayoutInflater inflater) {
        int whichLayout = R.layout.ad_mob_mivorio;

        if (useUserAds) {
            Random randomGen = new Random();
            int percentage = randomGen.nextInt(100);
            if (percentage < 0) {
                whichLayout = R.layout.ad_mob_user;
            } else {
                whichLayout = R.layout.ad_mob_mivorio;
            }
        }

        // inflate the ad view
        View adViewLayout = inflater.inflate(whichLayout, null);
       
        // set the ad view listener
        if (adViewLayout != null) {
            // The AdView lookup is null-checked, so a layout that lacks that id is returned
            // without a listener.
            final AdView adView = (AdView) adViewLayout.findViewById(R.id.adView);
            if (adView != null) {
                adView.a(new AdViewListener(adViewLayout));
            }
        }

        return adViewLayout;
    }
    
    public static com.google.ads.c createAdRequest() {
        final com.google.ads.c request = new com.google.ads.c();
        request.b(com.google.ads.c.a);
        request.b("C39203941AC786B976B85F06ACEB89BE");
        request.b("5444FE11789FF7333B9F56DB9EC0C446");
        request.b("390628E1FDFD79E35567637E2603A8EB");

        return request;
    }
    
    static final boolean isSmallScreen(Activity context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Heights of 500 pixels or less count as small. For example, a display 480 pixels tall
        // returns true.
        int requiredHeight = 500;
        return (outMetrics.heightPixels <= requiredHeight);
    }
    
    static final int getShowDelay() {
        return 20000;
    }
    
    static final void hideAfterDelay(View view, int delayMillis) {
        // The Handler is created on the calling thread, so this must run on a thread with a
        // Looper, normally the UI thread.
        final Handler handler = new Handler();
        
        // slide the view down by its own height
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                                                      Animation.RELATIVE_TO_SELF, 0,
                                                      Animation.RELATIVE_TO_SELF, 0,
                                                      Animation.RELATIVE_TO_SELF, 1);
        // A 500 ms duration with an accelerate factor of 1 makes the slide start slowly and speed
        // up.
        a.setDuration(500);
        a.setInterpolator(new AccelerateInterpolator(1));
        
        a.setAnimationListener(new HideAfterAnimation(view));
        
        // start delayed ad animation
        Runnable script = new DelayedAnimationStarter(view, a);
        handler.postDelayed(script, delayMillis);
    }
}
