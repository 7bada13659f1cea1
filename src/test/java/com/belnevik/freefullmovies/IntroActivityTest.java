/*
 * Drives IntroActivity, the splash, under Robolectric against StandInServer. It checks that the
 * splash fetches the configuration, keeps it as the single row of DatabaseHandler's categories
 * table, and starts FirstScreenActivity with extras read from App_Details. Before each test the
 * server is started and cleared, and the active network info is saved so that offline tests can
 * remove it and later put it back. Offline, the splash shows a Retry/Cancel alert. For a timeout
 * text, an unreadable body and a rejected request, the tests expect exactly one error report and
 * no next screen; the rejected request must also leave the splash open. The fetch finishes off the
 * main thread, so tests poll with TestSupport.waitFor rather than only idling the looper.
 */
package com.belnevik.freefullmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belnevik.freefullmovies.dbhelper.DatabaseHandler;
import com.belnevik.freefullmovies.models.Categories;
import com.belnevik.freefullmovies.utils.Constant;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The splash: configuration fetch, storage, the first screen, and the offline and error paths. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * The system service whose shadow the tests use to take the network away and give it back.
     */
    private ConnectivityManager connectivity;
    /**
     * The network info that was active before any test changed it; setting it back is what lets
     * the splash see itself as online again.
     */
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        // Started before each test so the splash's fetch and error reports reach a live server;
        // records from an earlier test are cleared so report counts start at zero.
        StandInServer.start();
        StandInServer.clearRecords();
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        online = connectivity.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        // Stopped and cleared again so neither the server nor its recorded requests outlive the
        // test.
        StandInServer.stop();
        StandInServer.clearRecords();
    }

    @Test
    public void fetchesStoresAndOpensFirstScreen() throws Exception {
        // Both counters start non-zero, so the final check shows the splash's run brings their
        // total to zero.
        Constant.bAdsNotShown = 5;
        Constant.iAdsNotShown = 5;
        IntroActivity splash = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // firstScreen polls for the started activity because the fetch completes off the main
        // thread.
        Intent next = firstScreen(splash);
        // The expected extras are read from the same configuration the server answers with, so the
        // values aren't written out twice.
        JSONObject details = new JSONObject(TestSupport.configuration()).getJSONObject("App_Details");
        assertEquals(details.getString("search_bar"), next.getStringExtra("search_bar"));
        assertEquals(details.getString("adm_banner"), next.getStringExtra("adKey"));
        assertTrue(splash.isFinishing());
        // The stored row must equal the fetched JSON text exactly.
        assertStored(TestSupport.configuration());
        assertEquals(0, Constant.bAdsNotShown + Constant.iAdsNotShown);
    }

    @Test
    public void secondFetchReplacesTheStoredConfiguration() throws Exception {
        // An older configuration that differs only in search_bar is stored first; finding a single
        // row with the fetched text afterwards shows the fetch replaced the row rather than adding
        // a second one.
        JSONObject older = new JSONObject(TestSupport.configuration());
        older.getJSONObject("App_Details").put("search_bar", "0");
        TestSupport.storeConfiguration(RuntimeEnvironment.getApplication(), older.toString());
        firstScreen(Robolectric.buildActivity(IntroActivity.class).setup().get());
        assertStored(TestSupport.configuration());
    }

    @Test
    public void offlineAlertRetriesWhenOnlineAndCancelFinishes() throws Exception {
        // offlineSplash clears the active network before building, so the splash shows its alert
        // instead of fetching.
        IntroActivity splash = offlineSplash();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Connect The Internet", shadowOf(alert).getMessage().toString());
        assertEquals("Cancel", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Retry while still offline must bring up a new, showing alert, not the dismissed one, and
        // start nothing.
        click(alert, DialogInterface.BUTTON_POSITIVE);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != alert && again.isShowing());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Putting the saved network back lets the next Retry go on to the fetch and then the first
        // screen.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(again, DialogInterface.BUTTON_POSITIVE);
        firstScreen(splash);

        // A second offline splash checks the other button: Cancel must finish the activity.
        IntroActivity cancelled = offlineSplash();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void serverTimeOutReportsAndAlerts() throws Exception {
        // This text is passed as the fetch result, and the splash must treat it as a failure.
        assertReportedAndAlerted("Server Time Out");
    }

    @Test
    public void unreadableConfigurationReportsAndAlerts() throws Exception {
        // JSON that parses but has an empty App_Details, so none of the fields the splash reads
        // are present.
        assertReportedAndAlerted("{\"App_Details\":{}}");
    }

    /**
     * Builds the splash offline so its own fetch never runs, makes the network active again, then
     * hands the given text straight to the result callback.
     */
    private void assertReportedAndAlerted(String result) throws Exception {
        IntroActivity splash = offlineSplash();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        splash.stateChangedAPICall(result, "1");
        assertEquals("Please Try Again, We're Facing Issue Right Now.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertErrorReported();
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void failedConfigurationReportsAndStays() throws Exception {
        // The server answers 400 to an unknown appId, so the task hands back an empty body.
        IntroActivity splash = offlineSplash();
        // The replacement only changes the request if appId sits at index 0 of requestParams; the
        // Retry below sends the altered list.
        splash.requestParams.set(0, new BasicNameValuePair("appId", "0"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Retry now sends the altered request; its reply arrives off the main thread, hence the
        // polling inside assertErrorReported.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertErrorReported();
        // Idling after the report lets any main-thread follow-up to the failed fetch run before
        // checking that nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The user gets Retry or Cancel again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("Please Try Again, We're Facing Issue Right Now.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The database started empty, so an empty table shows a failed fetch stores nothing.
        assertTrue(new DatabaseHandler(splash).getAllCategories().isEmpty());
    }

    /**
     * Null active network info is what the splash sees as being offline.
     */
    private IntroActivity offlineSplash() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    /**
     * Idles the main looper after the click so the button's handler, and any dialog it shows, has
     * run before the test looks.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * peek leaves the intent in place for the wait; get then consumes it, so later checks see only
     * newer starts.
     */
    private static Intent firstScreen(final IntroActivity splash) throws Exception {
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstScreenActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Exactly one row is expected, so a fetch that appended instead of replacing would fail here.
     */
    private static void assertStored(String json) {
        List<Categories> rows = new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllCategories();
        assertEquals(1, rows.size());
        assertEquals(json, rows.get(0).getCategories_data());
    }

    /**
     * Waits for the first report to arrive, checks its IssueType and appId values, then checks
     * that no second report came.
     */
    private static void assertErrorReported() throws Exception {
        TestSupport.waitFor(() -> !StandInServer.logReports().isEmpty());
        Map<String, String> report = StandInServer.logReports().get(0);
        assertEquals("2", report.get("IssueType"));
        assertEquals("144", report.get("appId"));
        assertEquals(1, StandInServer.logReports().size());
    }
}
