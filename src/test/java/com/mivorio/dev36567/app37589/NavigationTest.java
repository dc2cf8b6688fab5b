/*
 * Opens pages of the app and checks where navigation leads, reading each result from the intent
 * the activity started rather than following it. The helpers find the page Spinner inside the
 * ActionBar, run the main looper for posted callbacks, and check that an opened link is an
 * ACTION_VIEW whose data URI is returned for comparison.
 */
package com.mivorio.dev36567.app37589;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Start, navigation between pages, Market, About and the ad panel.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Spinner selection callbacks are posted, so a selection starts nothing until this runs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the bar's first Spinner child, or null when the bar has none; callers then fail with
     * a NullPointerException.
     */
    static Spinner pageList(ActionBar bar) {
        for (int i = 0; i < bar.getChildCount(); i += 1) {
            if (bar.getChildAt(i) instanceof Spinner) {
                return (Spinner) bar.getChildAt(i);
            }
        }
        return null;
    }

    static String openedUrl(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void launcherListsThePagesAndOpensTheChosenOne() {
        MivorioDashboardActivity dashboard =
                Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
        ListView list = dashboard.getListView();
        // The dashboard lists 28 entries, with the audio player first.
        assertEquals(28, list.getCount());
        assertEquals("Audio Player", list.getItemAtPosition(0).toString());

        // Position 26 must open About2324.
        shadowOf(list).performItemClick(26);
        assertEquals(About2324.class.getName(),
                     shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeActionGoesBackToTheDashboard() {
        Custompage26590 page = Robolectric.buildActivity(Custompage26590.class).setup().get();
        ActionBar bar = (ActionBar) page.findViewById(R.id.actionbar);
        assertEquals(View.VISIBLE, bar.g().getVisibility());

        // The view must be visible, and its click must start the dashboard with CLEAR_TOP set,
        // which drops activities above an existing dashboard instead of stacking another one.
        bar.g().performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MivorioDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void choosingAnotherTitleOpensThatPageAndTheCurrentOneNothing() {
        Custompage26587 page = Robolectric.buildActivity(Custompage26587.class).setup().get();
        // Runs the posted initial selection.
        idle();
        Spinner list = pageList((ActionBar) page.findViewById(R.id.actionbar));
        // On opening, the spinner already shows this page's own index, and that selection must
        // start nothing.
        assertEquals(ActionBarSetup.findActivityIndex(page), list.getSelectedItemPosition());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Position 0 must open Audio4790.
        list.setSelection(0);
        idle();
        assertEquals(Audio4790.class.getName(),
                     shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // the bar goes on showing the current page
        assertEquals(ActionBarSetup.findActivityIndex(page), list.getSelectedItemPosition());
    }

    @Test
    public void marketSendsTheMarketLinkAndTheWebLinkWhenNoMarketAppAnswers() {
        Custompage26592 page = Robolectric.buildActivity(Custompage26592.class).setup().get();
        idle();
        Spinner list = pageList((ActionBar) page.findViewById(R.id.actionbar));
        // Position 27 must first open the market: link.
        list.setSelection(27);
        idle();
        assertEquals("market://details?id=com.mivorio.dev36567.app37589",
                     openedUrl(shadowOf(page).getNextStartedActivity()));

        // no app takes market links: the web store opens instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "Browser");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(browser, browserFilter());
        new Market55().runIntent(page);
        assertEquals("http://play.google.com/store/apps/details?id=com.mivorio.dev36567.app37589",
                     openedUrl(shadowOf(page).getNextStartedActivity()));
    }

    /**
     * Matches VIEW intents for http URIs in the default category, which startActivity adds to
     * implicit intents, so the fallback intent finds this browser.
     */
    static IntentFilter browserFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        return filter;
    }

    @Test
    public void aboutDialogShowsThePackagesVersionAndItsLogoOpensTheWebsite() throws Exception {
        Custompage26627 page = Robolectric.buildActivity(Custompage26627.class).setup().get();
        shadowOf(page).clickMenuItem(R.id.about);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView version = (TextView) dialog.findViewById(R.id.app_version);
        // The about menu item must show an AlertDialog whose version line reads Version 1.0.
        assertEquals("Version 1.0", version.getText().toString());

        // Clicking the dialog's logo must open the website in a browser.
        dialog.findViewById(R.id.mivorio_logo).performClick();
        assertEquals("http://www.mivorio.com", openedUrl(shadowOf(page).getNextStartedActivity()));
    }

    @Test
    public void aboutPageLinkOpensItsUrl() {
        About2324 about = Robolectric.buildActivity(About2324.class).setup().get();
        LinearLayout links = (LinearLayout) about.findViewById(R.id.about_links);
        // There must be exactly two links, and the second opens the store's web page.
        assertEquals(2, links.getChildCount());
        links.getChildAt(1).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.mivorio.dev36567.app37589",
                     openedUrl(shadowOf(about).getNextStartedActivity()));
    }

    @Test
    public void withNoAdTheHouseBannerShowsAndOpensTheWebsite() {
        Custompage26587 page = Robolectric.buildActivity(Custompage26587.class).setup().get();
        View banner = page.findViewById(R.id.mivorio_ad);
        // No ad loads in the test, so the house banner shows and the ad view is gone.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.adView).getVisibility());

        banner.performClick();
        assertEquals("http://www.mivorio.com", openedUrl(shadowOf(page).getNextStartedActivity()));
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void onASmallScreenTheAdPanelSlidesAwayAfterTheDelay() {
        Custompage20126 page = Robolectric.buildActivity(Custompage20126.class).setup().get();
        // The panel that hides is the banner's parent.
        View panel = (View) page.findViewById(R.id.mivorio_ad).getParent();
        // On this small mdpi screen the panel is still shown at 19 s and must be gone by 21 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19000));
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, panel.getVisibility());
    }
}
