/*
 * launch tries the market link and falls back to the web link, using the ActivityNotFoundException
 * from openUrl as the signal to fall back.
 */
package com.mivorio.dev36567.app37589;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens links in the apps that take them: market links in the market app, others in the browser.
 */
final class MarketLauncher {

    /**
     * Opens the market link, or the web link when no app takes the market link.
     */
    static void launch(Context context, String marketUrl, String httpUrl) {
        try {
            openUrl(context, marketUrl);
        } catch (ActivityNotFoundException e) {
            try {
                openUrl(context, httpUrl);
            } catch (ActivityNotFoundException e2) {
                // When neither link has a handler, this short toast is the only feedback, and
                // nothing is thrown to the caller.
                Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Views the URL in the app that takes it; throws ActivityNotFoundException when none does.
     */
    static void openUrl(Context context, String url) {
        // Uri.parse does no validation, so a malformed URL surfaces only as a missing handler.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
