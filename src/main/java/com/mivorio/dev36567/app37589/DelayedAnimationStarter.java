/*
 * Runnable that starts a given animation on a view when run, posted with a delay by
 * AdHelper.hideAfterDelay.
 */
package com.mivorio.dev36567.app37589;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable {

    private final WeakReference<View> viewRef;
    private final Animation animation;
    
    public DelayedAnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        // The view is held weakly. If it has been collected or is already GONE, the run does
        // nothing, so a hidden view is not animated again.
        final View view = this.viewRef.get(); // don't change reference to View
        if ( (view != null) && (animation != null) ) {
            if ( view.getVisibility() != View.GONE ) {
                view.startAnimation(animation);
            }
        }
    }

} // DelayedAnimationStarter
