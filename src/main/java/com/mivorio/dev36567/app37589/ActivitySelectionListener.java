/*
 * Turns a list-navigation choice into opening another page. onNavigationItemSelected ignores the
 * position of the page already shown and passes any other position to openPage. openPage looks the
 * position up in the activity_classes array under the given package name. openPage is static and
 * needs only a context: an entry that is an Activity is started with an intent, and any other
 * class is built with its no-argument constructor and run through its runIntent(Context) method.
 */
package com.mivorio.dev36567.app37589;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

/**
 * Opens the page chosen in the action bar's list navigation. The current page stays as it is.
 */
final class ActivitySelectionListener implements android.app.ActionBar.OnNavigationListener {
    final Context context;
    final int currentIndex;
    final String pkgName;
    final ActionBar actionBar;

    ActivitySelectionListener(Context context, int currentIndex, String pkgName, ActionBar actionBar) {
        this.context = context;
        this.currentIndex = currentIndex;
        this.pkgName = pkgName;
        this.actionBar = actionBar;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Returning false for the page already shown leaves the selection unhandled, so choosing
        // it again opens nothing.
        if (itemPosition == currentIndex) {
            return false;
        }
        openPage(context, pkgName, itemPosition);
        // the bar keeps showing this page, also when the entry opened no page
        actionBar.b(currentIndex);
        return true;
    }

    /**
     * Starts the activity at this index of activity_classes; an entry that is no activity, such
     * as Market55, is created and its runIntent called.
     */
    static void openPage(Context context, String pkgName, int index) {
        String[] classes = context.getResources().getStringArray(R.array.activity_classes);
        try {
            // For example, the entry "About2324" under this app's package name loads that
            // package's About2324 class.
            Class<?> page = Class.forName(pkgName + "." + classes[index]);
            if (Activity.class.isAssignableFrom(page)) {
                context.startActivity(new Intent(context, page));
            } else {
                page.getMethod("runIntent", Context.class).invoke(page.newInstance(), context);
            }
        } catch (Exception e) {
            // A class that can't be found, built or run ends in a short toast naming the array
            // entry, not in an exception.
            Toast.makeText(context, "Error opening " + classes[index], Toast.LENGTH_SHORT).show();
        }
    }
}
