/*
 * Hosts one web page in a WebView. onCreate sets up the action bar and a refresh action on it,
 * configures the WebView, and then either restores the saved WebView state or loads the URL in the
 * page's string resource; last, it adds an ad container to the content. onLoadStarted and
 * onLoadFinished pass View.VISIBLE or View.GONE to the action bar at the start and end of a load.
 * The back key walks the WebView's history before it leaves the page. onPause and onResume pause
 * or resume the WebView by reflection and stop or start cookie syncing.
 */
package com.mivorio.dev36567.app37589;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.markupartist.android.widget.ActionBar;

import java.lang.reflect.InvocationTargetException;

/**
 * Shows one web page from a string resource in a WebView, with the shared action bar, a refresh
 * action and an ad panel.
 */
public class Custompage20125 extends Activity {
    /**
     * onCreate looks up this activity's index only while this is still -1; onStart passes it to
     * the bar.
     */
    int pageId = -1;
    private boolean showAds = true;
    boolean openExternally = true;
    WebView webView;
    com.markupartist.android.widget.e refreshAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage20125);

        if (pageId == -1) {
            pageId = ActionBarSetup.findActivityIndex(this);
        }
        ActionBarSetup.setupActionBar(this, pageId, MivorioDashboardActivity.getDashboardOption(this));

        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        if (actionBar != null) {
            refreshAction = actionBar.i().a(R.drawable.ic_title_refresh_default);
            // A null result leaves the bar without a refresh action.
            if (refreshAction != null) {
                refreshAction.a(new ReloadMenuListener20125(this));
                actionBar.a(refreshAction);
            }
        }

        // The instance must exist before onPause and onResume call getInstance, so it is made
        // before any of them can run.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PageClient20125(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Plugins are switched on with the boolean setting on API level 7 and below, and through
        // PluginState on newer levels.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginsEnabled(true);
        }
        else {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        // Overview mode with a wide viewport loads pages zoomed out to the screen's width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // A saved bundle means the activity was recreated: the WebView gets back its history and
        // page, and the start URL is loaded only on a fresh start.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Custompage20125_webview_content));
        }

        if (showAds == true) {
            View adContainer = AdHelper.inflateAdView(getLayoutInflater());

            // Without a container from AdHelper, the page shows no ad panel.
            if (adContainer != null) {
                AdView adView = (AdView) adContainer.findViewById(R.id.adView);
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                    com.google.ads.c adRequest = AdHelper.createAdRequest();
                    // With no request from AdHelper, the view is still made visible but gets no
                    // request.
                    if (adRequest != null) {
                        adView.a(adRequest);
                    }
                }

                LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
                // Without contentLayout the container is built but never added to the screen.
                if (contentLayout != null) {
                    contentLayout.addView(adContainer);
                    // Only when AdHelper.isSmallScreen is true is the container passed to
                    // hideAfterDelay, with AdHelper's delay.
                    if (AdHelper.isSmallScreen(this)) {
                        AdHelper.hideAfterDelay(adContainer, AdHelper.getShowDelay());
                    }
                }
            }
        }

        ActionBarSetup.getActivityTitle(this, pageId);
    }

    @Override
    protected void onSaveInstanceState(Bundle stateBundle)
    {
        super.onSaveInstanceState(stateBundle);
        // saveState writes the WebView's history into the same bundle that onCreate later passes
        // to restoreState.
        webView.saveState(stateBundle);
    }

    protected final void onLoadStarted() {
        // Looks up the bar on each call and does nothing when the layout has none.
        ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
        if (actionBar != null) {
            actionBar.c(View.VISIBLE);
        }
    }

    protected final void onLoadFinished() {
        ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
        if (actionBar != null) {
            actionBar.c(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retVal = false;

        // Back goes through the WebView's history first; only when there is no earlier page does
        // the key reach Activity and close the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            retVal = true;
        }
        else {
            retVal = super.onKeyDown(keyCode, event);
        }

        return retVal;
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
        if (actionBar != null) {
            actionBar.b(pageId);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Stays null when createAboutDialog throws NameNotFoundException.
        Dialog dialog = null;

        switch (id) {
            // Id 0 is the about dialog, which onOptionsItemSelected asks for from the about menu
            // item.
            case 0:
                try {
                    dialog = AboutDialogFactory.createAboutDialog(this);
                } catch (PackageManager.NameNotFoundException e) {
                }
                break;
            default:
                dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;

        switch (item.getItemId()) {
            case R.id.about:
                showDialog(0);
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called by name through reflection: when WebView lacks the method, getMethod throws and
        // the call is skipped.
        invokeWebViewMethod("onPause");
        // Cookie syncing stops while the page is in the background and starts again in onResume.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
    }

    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                // Every reflection failure is swallowed, so a missing or failing method leaves the
                // WebView as it was.
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException noSuch) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
