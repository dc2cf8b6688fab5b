/*
 * Builds the About dialog. It reads the installed version name, inflates a themed message layout,
 * fills its optional text views with HTML from string resources, and wires the logo and banner to
 * one shared website listener. It returns an AlertDialog that has not been shown yet. Callers must
 * handle the NameNotFoundException that the package lookup can throw.
 */
package com.mivorio.dev36567.app37589;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogFactory {

    static AlertDialog createAboutDialog(Context context) throws PackageManager.NameNotFoundException {
        // Get app version for the dialog
        final PackageManager mgr = context.getPackageManager();
        // Looks up this app's own package. If the lookup fails, the exception propagates and no
        // dialog is built.
        PackageInfo pInfo = mgr.getPackageInfo(context.getPackageName(), 
                                               PackageManager.GET_META_DATA);
        
        // Build the "About" title for the dialog
        final String title = 
            String.format("About %s", 
                          context.getString(R.string.app_name));

        // Wrapping the context applies the AboutDialog style to both the inflated message view and
        // the dialog builder, so the two share one theme.
        final Context dialogContext = 
            new ContextThemeWrapper(context, R.style.AboutDialog);
        
        // Inflate the about message contents
        final View messageView = View.inflate(dialogContext, 
                                              R.layout.about_dialog, 
                                              null);
        TextView contentView = 
            (TextView) messageView.findViewById(R.id.app_version);
        // Each view lookup is null-checked, so a layout that lacks that id still yields a working
        // dialog.
        if (contentView != null) {
            // The version name is formatted into the string resource and parsed as HTML, so markup
            // in the resource renders as styled text.
            contentView.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version,
                                                         pInfo.versionName)));
        }
        
        contentView =
                (TextView) messageView.findViewById(R.id.app_developer);
        if (contentView != null) {
            // The link movement method is what makes anchors in the parsed HTML respond to taps.
            // Without it the links are shown but do nothing.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by_as_link)));
            contentView.setVisibility(View.VISIBLE);
        }
        
        // Logo and banner open the website
        final WebsiteClickListener listener = 
            new WebsiteClickListener(context);
        // The logo and banner share one listener instance, so both open the same site.
        View touchView = messageView.findViewById(R.id.mivorio_logo);
        if (touchView != null) {
            touchView.setOnClickListener(listener);
        }
        touchView = messageView.findViewById(R.id.mivorio_banner);
        if (touchView != null) {
            touchView.setOnClickListener(listener);
        }

        // build the AlertDialog
        AlertDialog dialog = 
            new AlertDialog.Builder(dialogContext).setTitle(title)
                                                  .setView(messageView)
                                                  .setPositiveButton(android.R.string.ok, 
                                                                     null)
                                                  .setIcon(R.drawable.ic_launcher_icon)
                                                  .create();
        
        return dialog;
    }
}
