/*
 * Sets up an activity's custom ActionBar from two parallel string-array resources:
 * activity_classes holds class names relative to the package, and activity_titles holds their
 * titles at the same positions. findActivityIndex maps the running context to its position, and
 * getActivityTitle reads the title there. setupActionBar needs that position to be non-negative,
 * because it uses it to preselect the list navigation entry and to build the selection listener.
 */
package com.mivorio.dev36567.app37589;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MenuInflater;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

// this class provides methods that set up the ActionBar of an activity
final class ActionBarSetup {

    /**
     * Example: for a context whose class is the package name plus ".Player", an array entry
     * "Player" at position 2 gives 2. With no matching entry the method returns -1.
     */
    static int findActivityIndex(Context context) {
        // get the activities
        Resources res = context.getResources();
        String[] activities = res.getStringArray(R.array.activity_classes);
        
        // build the class name for this activity
        StringBuilder name = new StringBuilder();
        String fullClassName = context.getClass().getName();
        String pkgName = context.getPackageName();
        name.append(pkgName).append(".");
        // The package prefix is kept, and each pass swaps only the suffix by truncating back to
        // this length.
        int startLength = name.length();
        
        // loop through label/activities to find this activity
        for (int i = 0, j = activities.length; i < j; i += 1) {
            name.append(activities[i]);
            String className = name.toString();
            if (fullClassName.equals(className)) {
                return i;
            }
            name.setLength(startLength);
        }
        
        return -1;
    }
    
    static String getActivityTitle(Context context, int index) {
        Resources res = context.getResources();
        String[] titles = res.getStringArray(R.array.activity_titles);
        // An out-of-range index, including the -1 from findActivityIndex, yields an empty title
        // instead of an exception.
        if ( (titles == null) ||
             (index < 0) || (index >= titles.length) ) {
            return "";
        } else {
            return titles[index];
        }
    }

    static void setupActionBar(Context context, 
                               int currentActivityIndex, 
                               Intent homeIntent) 
    {
        // Only activities have a view tree to search, so other contexts leave the bar untouched. A
        // layout without the actionbar id is skipped too.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final ActionBar actionBar =             
                (ActionBar) activity.findViewById(R.id.actionbar);
            if (actionBar != null) {
                MenuInflater inflater = activity.getMenuInflater();
                inflater.inflate(R.menu.actionbar, actionBar.f());
                
                final com.markupartist.android.widget.e homeAction = 
                    actionBar.g();
                // Without a home action, the intent is not attached and a short toast reports it,
                // but setup carries on.
                if (homeAction != null) {
                    homeAction.a(homeIntent);
                    actionBar.d();
                } else {
                    Toast.makeText(context, "No home icon for this activity.", 
                                   Toast.LENGTH_SHORT).show();
                }
                
                actionBar.c();
                
                actionBar.b();
                
                String pkgName = context.getPackageName();
                
                // Throws an AssertionFailedError when the index is negative, such as the -1 from
                // findActivityIndex, before any navigation state is set.
                Assert.assertTrue(currentActivityIndex >= 0);
                actionBar.a(android.app.ActionBar.NAVIGATION_MODE_LIST);
                actionBar.b(currentActivityIndex);
                
                // The adapter reads the same activity_titles array, so dropdown positions line up
                // with the indexes from findActivityIndex.
                final ArrayAdapter<CharSequence> adapter = 
                        ArrayAdapter.createFromResource(context, 
                                                        R.array.activity_titles, 
                                                        R.layout.actionbar_list_mode_title);
                adapter.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);
                actionBar.a(adapter, 
                            new ActivitySelectionListener(context, 
                                  currentActivityIndex, 
                                  pkgName, 
                                  actionBar));
            }
        }
    }
}
