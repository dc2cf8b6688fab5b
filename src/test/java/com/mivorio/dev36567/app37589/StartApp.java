/*
 * Finds the launcher activity the way the platform would, from the package's launch intent, builds
 * it through setup, and prints its title followed by each entry of its android.R.id.list list,
 * indented.
 */
package com.mivorio.dev36567.app37589;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric plays Android's part, starting the launcher activity
 * that the manifest names, and this prints what its screen shows. It asserts nothing and is no
 * test; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivorio.dev36567.app37589");
        // asSubclass throws ClassCastException if the named launcher is not an Activity; passing
        // the launch intent lets the activity see it as on a real start.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // If the layout has no android.R.id.list view, list is null and the loop throws.
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        System.out.println(activity.getTitle());
        for (int i = 0; i < list.getCount(); i += 1) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}
