/*
 * Shows the titles in the activity_titles string array as a plain list. A tap passes the row's
 * zero-based position to ActivitySelectionListener.openPage, so the order of that array decides
 * which page each row opens.
 */
package com.mivorio.dev36567.app37589;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the app's pages and opens the chosen one.
 */
public class MivorioDashboardActivity extends ListActivity {

    /**
     * The intent that the pages' home action opens: back to this list, with the pages above it
     * cleared.
     */
    static Intent getDashboardOption(Context context) {
        Intent intent = new Intent(context, MivorioDashboardActivity.class);
        // CLEAR_TOP finishes every activity stacked above an existing instance of this list in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.activity_titles,
                                                       android.R.layout.simple_list_item_1));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // position matches the index in activity_titles, because the adapter was built straight
        // from that array.
        ActivitySelectionListener.openPage(this, getPackageName(), position);
    }
}
