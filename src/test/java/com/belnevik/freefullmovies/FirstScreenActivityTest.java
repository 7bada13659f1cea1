/*
 * Tests FirstScreenActivity, opened with the extras that IntroActivity passes. setUp gives each
 * test a fresh screen, with StandInServer running, its records cleared and the API callback
 * listener unset. One test checks the intents started by the four buttons, including the privacy
 * page loaded in WebViewPlayActivity. The other presses back twice to check the rating dialog and
 * the single log report sent to the server.
 */
package com.belnevik.freefullmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belnevik.freefullmovies.listeners.CallBackOfAPIsListener;
import com.belnevik.freefullmovies.utils.Constant;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** The first screen's buttons and its back key. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreenActivityTest {

    /**
     * This is the store page of the app's own package, expected both as the share text and as the
     * rate intent's data.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.belnevik.freefullmovies";

    private FirstScreenActivity screen;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Clearing the records means logReports holds only this test's requests.
        StandInServer.clearRecords();
        // With no listener set, no callback left over from another test can fire.
        CallBackOfAPIsListener.getInstance().setListener(null);
        // As IntroActivity opens it.
        Intent intent = new Intent().putExtra("search_bar", "1").putExtra("adKey", "standin-admob-banner");
        screen = Robolectric.buildActivity(FirstScreenActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        StandInServer.clearRecords();
    }

    @Test
    public void buttonsOpenTheirScreensAndIntents() {
        screen.findViewById(R.id.watchBTN).performClick();
        Intent watch = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("1", watch.getStringExtra("search_bar"));

        screen.findViewById(R.id.privacyBTN).performClick();
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewPlayActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://privacy-policy.example/apps-privacy-policy.html", privacy.getStringExtra("URL"));
        WebViewPlayActivity page = Robolectric.buildActivity(WebViewPlayActivity.class, privacy).setup().get();
        // The WebView is the first child of the content root, so the page sets it as its whole
        // content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(privacy.getStringExtra("URL"), shadowOf(web).getLastLoadedUrl());

        screen.findViewById(R.id.shareBTN).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.rateBTN).performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void backShowsRatingAndReportsOnlyMissedAds() throws Exception {
        // With both counters at 0, the first press must only show the rating dialog and send no
        // report.
        Constant.bAdsNotShown = 0;
        Constant.iAdsNotShown = 0;
        back();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rating.isShowing());
        assertEquals("Rate", rating.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Reports run one after another, so a report from the first press would arrive first.
        Constant.bAdsNotShown = 2;
        Constant.iAdsNotShown = 3;
        back();
        // This waits until the server has recorded a report. The size check below then shows that
        // only this second press sent one.
        TestSupport.waitFor(() -> !StandInServer.logReports().isEmpty());
        Map<String, String> report = StandInServer.logReports().get(0);
        assertEquals("1", report.get("IssueType"));
        // BMiss and IMiss repeat the two counters set just before the press.
        assertEquals("2", report.get("BMiss"));
        assertEquals("3", report.get("IMiss"));
        assertEquals(1, StandInServer.logReports().size());

        // Other keys, such as volume, keep their default handling.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    private void back() {
        // Only ACTION_DOWN is sent, which is enough to trigger the screen's back handling.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
