/*
 * Builds the about page's link list from two string arrays and gives each link a click listener
 * that holds its URL; openLink is where such a click ends, with a short toast when no app can open
 * the URL. onCreate sets up the action bar with this page's index, and onStart passes that index
 * to the bar again each time the page comes to the front.
 */
package com.mivorio.dev36567.app37589;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

/**
 * The about page: a list of links, each opening its URL in the browser.
 */
public class About2324 extends Activity {

    /**
     * Stays -1 until onCreate looks up this activity's index; onStart uses the value found there.
     */
    int pageId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about2324);

        pageId = ActionBarSetup.findActivityIndex(this);
        ActionBarSetup.setupActionBar(this, pageId, MivorioDashboardActivity.getDashboardOption(this));

        // link_titles and link_urls share one order
        String[] titles = getResources().getStringArray(R.array.About2324_link_titles);
        String[] urls = getResources().getStringArray(R.array.About2324_link_urls);
        LinearLayout links = (LinearLayout) findViewById(R.id.about_links);
        // The loop counts by titles, so each title needs a URL at the same index, and URLs past
        // the last title get no link.
        for (int i = 0; i < titles.length; i += 1) {
            // Inflated with attachToRoot false so the view gets the list's layout params but joins
            // the list only through addView below.
            TextView link = (TextView) getLayoutInflater().inflate(R.layout.about_link, links, false);
            link.setText(titles[i]);
            link.setOnClickListener(new AboutLinkClickListener(this, urls[i]));
            links.addView(link);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        if (actionBar != null) {
            actionBar.b(pageId);
        }
    }

    /**
     * Opens the link in the browser, or tells that no app takes it.
     */
    final void openLink(String url) {
        try {
            MarketLauncher.openUrl(this, url);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Error loading URL", Toast.LENGTH_SHORT).show();
        }
    }
}
