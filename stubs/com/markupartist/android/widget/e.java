/*
 * Stand-in for an action of the action bar widget library (com.markupartist.android.widget),
 * which is not to be had here; see ActionBar. Only the members that this app calls, under the
 * names it calls.
 */
package com.markupartist.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

public class e extends ImageButton implements View.OnClickListener {

    private Intent intent;
    private MenuItem.OnMenuItemClickListener listener;
    MenuItem item;

    public e(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /** A click opens this intent. */
    public void a(Intent clickIntent) {
        intent = clickIntent;
    }

    /** A click is told to this listener. */
    public void a(MenuItem.OnMenuItemClickListener clickListener) {
        listener = clickListener;
    }

    /** Makes a new action with this icon. */
    public e a(int drawable) {
        e action = new e(getContext());
        action.setImageResource(drawable);
        return action;
    }

    /** A disabled action ignores clicks. */
    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        if (listener != null) {
            listener.onMenuItemClick(item);
        } else if ((item != null) && (getContext() instanceof Activity)) {
            ((Activity) getContext()).onOptionsItemSelected(item);
        }
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }
}
