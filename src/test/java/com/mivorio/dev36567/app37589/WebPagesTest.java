/*
 * Opens one page from each web-client family and runs checkPage on it. checkPage calls the page's
 * WebViewClient by hand through ShadowWebView and reads the intents the page starts. Further tests
 * cover loading http links in place, the back key against WebView history, and recreation
 * restoring WebView state.
 */
package com.mivorio.dev36567.app37589;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.markupartist.android.widget.ActionBar;
import com.markupartist.android.widget.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web pages, one of each family, as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Returns the first ProgressBar child of the action bar, or null if there is none.
     */
    static ProgressBar loadingIndicator(Activity page) {
        ActionBar bar = (ActionBar) page.findViewById(R.id.actionbar);
        for (int i = 0; i < bar.getChildCount(); i += 1) {
            if (bar.getChildAt(i) instanceof ProgressBar) {
                return (ProgressBar) bar.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The page loads its URL; refresh reloads it, and is disabled with the loading indicator on
     * while a page loads; tel: and mailto: go to other apps, an asset link stays, and an http
     * link goes to the browser.
     */
    static void checkPage(Activity page, WebView webView, e refresh, String number) {
        ShadowWebView shadowWebView = shadowOf(webView);
        // The expected start URL is the asset page custompage followed by the number and .html.
        String url = "file:///android_asset/custompage" + number + ".html";
        assertEquals(url, shadowWebView.getLastLoadedUrl());

        // No load is under way yet, so refresh is enabled and one click gives one reload.
        refresh.performClick();
        assertEquals(1, shadowWebView.getReloadInvocations());

        WebViewClient client = shadowWebView.getWebViewClient();
        // Calling the client's callbacks directly takes the place of a real load. onPageStarted
        // must disable refresh and show the indicator, so the second click leaves the count at 1;
        // onPageFinished reverses both.
        client.onPageStarted(webView, url, null);
        assertFalse(refresh.isEnabled());
        assertEquals(View.VISIBLE, loadingIndicator(page).getVisibility());
        refresh.performClick();
        assertEquals(1, shadowWebView.getReloadInvocations());
        client.onPageFinished(webView, url);
        assertTrue(refresh.isEnabled());
        assertEquals(View.GONE, loadingIndicator(page).getVisibility());

        // A tel: link is consumed, returning true, and becomes ACTION_DIAL with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5551234"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        client.shouldOverrideUrlLoading(webView, "mailto:someone@example.com");
        assertEquals("mailto:someone@example.com", shadowOf(page).getNextStartedActivity().getDataString());

        // An asset link loads inside the WebView and starts no activity; the http check below
        // relies on this being the last URL loaded.
        client.shouldOverrideUrlLoading(webView, "file:///android_asset/custompage26627.html");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("file:///android_asset/custompage26627.html", shadowWebView.getLastLoadedUrl());

        // An http link goes out as ACTION_VIEW and is not loaded, so the last loaded URL stays the
        // asset page.
        client.shouldOverrideUrlLoading(webView, "http://example.com/");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/", browser.getDataString());
        assertEquals("file:///android_asset/custompage26627.html", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void pageClientFamilyPage() {
        Custompage15947 page = Robolectric.buildActivity(Custompage15947.class).setup().get();
        checkPage(page, page.webView, page.refreshAction, "15947");

        // With openExternally false, the same http link loads in place and starts nothing.
        page.openExternally = false;
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://example.com/");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("http://example.com/", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void pageWebClientFamilyPage() {
        Custompage26569 page = Robolectric.buildActivity(Custompage26569.class).setup().get();
        checkPage(page, page.webView, page.refreshAction, "26569");
    }

    @Test
    public void customWebClientFamilyPage() {
        Custompage26584 page = Robolectric.buildActivity(Custompage26584.class).setup().get();
        checkPage(page, page.webView, page.refreshAction, "26584");
    }

    @Test
    public void backStepsThroughHistoryThenLeavesThePage() {
        Custompage20131 page = Robolectric.buildActivity(Custompage20131.class).setup().get();
        ShadowWebView shadowWebView = shadowOf(page.webView);
        // Two history entries give the WebView one step back.
        shadowWebView.pushEntryToHistory("file:///android_asset/custompage20131.html");
        shadowWebView.pushEntryToHistory("file:///android_asset/custompage26569.html");

        // The first back press is handled by going back in history, and the page stays open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(page.isFinishing());

        // With no history left, the next press finishes the page without another goBack. It is
        // sent as a down and an up so that the activity's own key handling runs.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void recreationRestoresTheSavedPageInsteadOfReloading() {
        ActivityController<Custompage26578> controller =
                Robolectric.buildActivity(Custompage26578.class).setup();
        // The pushed entry makes another asset page the current URL, distinct from this page's own
        // start page.
        shadowOf(controller.get().webView).pushEntryToHistory("file:///android_asset/custompage26579.html");
        WebView before = controller.get().webView;

        // recreate builds a new activity and WebView; the saved state must bring back that URL
        // rather than load the start page again.
        controller.recreate();
        WebView after = controller.get().webView;
        assertNotEquals(before, after);
        assertEquals("file:///android_asset/custompage26579.html", after.getUrl());
    }
}
