/*
 * Shadow for ContextImpl that checks service intents the way the platform does for the app's own
 * target SDK.
 */
package com.mivorio.dev36567.app37589;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part, as Android does it: a service intent must be explicit only for apps that
 * target Lollipop or later. Robolectric refuses implicit ones for every target.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class PlatformServiceIntents extends ShadowContextImpl {

    @Override
    protected void validateServiceIntent(Intent service) {
        // The target SDK is read on each call; only at Lollipop or later does the inherited check
        // run, so below that implicit intents pass.
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion
                >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(service);
        }
    }
}
