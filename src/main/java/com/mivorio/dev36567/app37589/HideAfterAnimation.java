/*
 * Animation listener that sets its view to GONE once the animation ends, so the view stops taking
 * layout space after sliding out. Start and repeat events are ignored.
 */
package com.mivorio.dev36567.app37589;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideAfterAnimation implements Animation.AnimationListener {
    
    final WeakReference<View> viewRef;
    final int hiddenVisibility;
    
    public HideAfterAnimation(View view) {
        viewRef = new WeakReference<View>(view);
        hiddenVisibility = View.GONE;
    }

    public final void onAnimationStart(Animation a) {
        return;
    }

    public final void onAnimationEnd(Animation a) {
        View v = this.viewRef.get();
        // A view that has already been garbage-collected is skipped.
        if (v != null) v.setVisibility(this.hiddenVisibility);
        return;
    }

    public final void onAnimationRepeat(Animation a) {
        return;
    }

} // HideAfterAnimation
