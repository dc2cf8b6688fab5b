/*
 * Shows one web page inside an activity with an action bar, a refresh item and an ad panel.
 * onCreate finds the page's index, sets up the action bar, configures the WebView, then either
 * restores saved history or loads the address held in the Custompage26587_webview_content string.
 * The webView field set there is later used by state saving, back-key handling and the pause and
 * resume hooks, so those depend on onCreate having run first. onPause and onResume stop and
 * restart cookie syncing through the CookieSyncManager instance that onCreate creates.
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

public class Custompage26587 extends Activity {

    /**
     * Filled once by onCreate and handed to the action bar again on every onStart.
     */
    int pageId = -1;
    private int spareInt = -1;
    /**
     * While true, onCreate builds and inserts the ad panel; nothing in this class changes it.
     */
    private boolean showAds = true;
    boolean openExternally = true;
    WebView webView;
    /**
     * Holds the value returned through the action bar's i().a() call in onCreate; stays null when
     * the layout has no action bar.
     */
    com.markupartist.android.widget.e refreshAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because the action bar, WebView and content
        // layout all come from this layout.
        setContentView(R.layout.custompage26587);
 
        // -1 means the page index has not been looked up yet
        if (pageId == -1) {
            pageId = ActionBarSetup.findActivityIndex(this);
        }
        // Runs after the index lookup so the setup receives the real index rather than -1.
        ActionBarSetup.setupActionBar(this, pageId, MivorioDashboardActivity.getDashboardOption(this));

        // Add custom refresh action
    	ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        if (actionBar != null) {
        	refreshAction = actionBar.i().a(R.drawable.ic_title_refresh_default);
        	if (refreshAction != null) {
        		refreshAction.a(new CustompageReloadListener26587(this));
           		actionBar.a(refreshAction);
        	}
        }
   
  
	// Must exist before onPause or onResume run, because their getInstance calls depend on this
	// instance.
	CookieSyncManager.createInstance(this);
      webView = (WebView) findViewById(R.id.webView1);
      
      webView.setWebChromeClient(new WebChromeClient());
      webView.setWebViewClient(new CustompageWebClient26587(this));
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.getSettings().setLightTouchEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
      
      // set plugin-state to on
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
    	  // API 7 and below only offer the boolean switch; later versions take a plugin state
    	  // instead.
    	  webView.getSettings().setPluginsEnabled(true);
      }
      else {
    	  webView.getSettings().setPluginState(WebSettings.PluginState.ON);
      }
      
      webView.getSettings().setBuiltInZoomControls(true);
      webView.getSettings().setSupportZoom(true);
            
      // Extra zoom settings
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setUseWideViewPort(true);
      
      // On recreation the history written by onSaveInstanceState is restored instead of reloading,
      // so the user stays on the page they had reached; a fresh start loads the configured start
      // address.
      if (savedInstanceState != null) {
    	  webView.restoreState(savedInstanceState);
      }
      else {
    	  webView.loadUrl(getString(R.string.Custompage26587_webview_content));

      }
      
      if (showAds == true) {

    	  // Look up the AdView as a resource and load a request.
          View adContainer = AdHelper.inflateAdView(getLayoutInflater());

          if (adContainer != null) {
              AdView adView = (AdView) adContainer.findViewById(R.id.adView);
              if (adView != null) {

          		adView.setVisibility(View.VISIBLE);
          		com.google.ads.c adRequest = AdHelper.createAdRequest();
          		// The ad view is made visible even when no request is built; in that case it is
          		// simply sent no request.
          		if (adRequest != null) {
          			adView.a(adRequest);
          		}                    
              }

              // Insert the ad container panel into the content layout
              LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
              if (contentLayout != null) {
                  // The panel is added even when no AdView was found inside it.
                  contentLayout.addView(adContainer);
                  if (AdHelper.isSmallScreen(this)) {
                      // On small screens the panel slides away after the helper's delay.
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
		// Writes the WebView history into the same bundle that onCreate later passes to
		// restoreState.
		webView.saveState(stateBundle);	
}

/**
 * Pairs with onLoadFinished: this passes View.VISIBLE to the action bar's c, the other passes
 * View.GONE, and both do nothing when the layout has no action bar.
 */
protected final void onLoadStarted() {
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
  
	// Back first walks the WebView history. For example, after following two links, two presses
	// return to the start page and a third goes to the default handling; other keys always go to
	// the default.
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
    	// Runs on every start, not only the first, so the bar is handed pageId again whenever the
    	// activity becomes visible.
    	actionBar.b(pageId);
    }

}

@Override
protected Dialog onCreateDialog(int id) {
    Dialog dialog = null;

    switch (id) {
        case 0:
            try {
                // If the package lookup fails, the exception is swallowed and this method returns
                // null for id 0.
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
    // Returning true lets the inflated menu be shown.
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    boolean retVal = false;

    switch (item.getItemId()) {
    case R.id.about:
        // Id 0 is the one onCreateDialog maps to the about dialog, so the two numbers must stay
        // equal.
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
	  super. onPause();
		  // The WebView's own pause is invoked by name, so the call is skipped when the running
		  // platform's WebView has no public method of that name.
		  invokeWebViewMethod("onPause");
		  // Cookie syncing stays off while the activity is paused and restarts in onResume.
		  CookieSyncManager.getInstance().stopSync();
  }
    
  @Override
  protected void onResume() {
	  super. onResume();
	  invokeWebViewMethod("onResume");

	  CookieSyncManager.getInstance().startSync();  
  }

  // Calls a no-argument WebView method by name through reflection;
  // a missing or failing method is ignored.
  private void invokeWebViewMethod(String name) {
      if (webView != null) {
          try {
              // getMethod finds only public methods, so a non-public one counts as missing.
              WebView.class.getMethod(name).invoke(webView);
          } catch (NoSuchMethodException noSuch) {   	  
          } catch (IllegalAccessException e) {   	  
          } catch (InvocationTargetException e) {    	  
          }
      }
  }
 
}
