/*
 * Stand-in for the action bar view of the action bar widget library
 * (com.markupartist.android.widget), which is not to be had here: a small working bar with the
 * members that this app calls, under the names it calls.
 *   f()      the bar's menu;          c()      turns that menu's items into actions;
 *   g()      the home action;         d()      shows the home action;
 *   b()      hides the plain title, which list navigation replaces;
 *   a(int)   the navigation mode (list or none);
 *   a(SpinnerAdapter, listener)       the list navigation's items and who is told of a choice;
 *   b(int)   selects an item of the list navigation;
 *   c(int)   the visibility of the loading indicator;
 *   i()      makes actions (its a(int drawable));  a(e) adds an action.
 */
package com.markupartist.android.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class ActionBar extends LinearLayout implements AdapterView.OnItemSelectedListener {

    private final e home;
    private final TextView title;
    private final Spinner list;
    private final ProgressBar progress;
    private final LinearLayout actions;
    private final Menu menu;
    private android.app.ActionBar.OnNavigationListener navigationListener;
    private int selected;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xff263238);
        home = new e(context);
        home.setImageResource(context.getApplicationInfo().icon);
        home.setVisibility(GONE);
        addView(home);
        title = new TextView(context);
        title.setTextColor(0xffffffff);
        if (context instanceof Activity) {
            title.setText(((Activity) context).getTitle());
        }
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        list = new Spinner(context, Spinner.MODE_DROPDOWN);
        list.setVisibility(GONE);
        addView(list, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress);
        actions = new LinearLayout(context);
        addView(actions);
        menu = new PopupMenu(context, this).getMenu();
    }

    public Menu f() {
        return menu;
    }

    public e g() {
        return home;
    }

    public void d() {
        home.setVisibility(VISIBLE);
    }

    public void c() {
        for (int i = 0; i < menu.size(); i += 1) {
            e action = new e(getContext());
            action.item = menu.getItem(i);
            action.setImageDrawable(action.item.getIcon());
            a(action);
        }
    }

    public void b() {
        title.setVisibility(GONE);
    }

    public void a(int navigationMode) {
        list.setVisibility(navigationMode == android.app.ActionBar.NAVIGATION_MODE_LIST ? VISIBLE : GONE);
    }

    public void a(SpinnerAdapter adapter, android.app.ActionBar.OnNavigationListener listener) {
        list.setAdapter(adapter);
        list.setSelection(selected);
        navigationListener = listener;
        list.setOnItemSelectedListener(this);
    }

    public void b(int position) {
        selected = position;
        list.setSelection(position);
    }

    public void c(int visibility) {
        progress.setVisibility(visibility);
    }

    public e i() {
        return home;
    }

    public void a(e action) {
        actions.addView(action);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (navigationListener != null) {
            navigationListener.onNavigationItemSelected(position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
