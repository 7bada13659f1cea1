/*
 * Starts PlayerActivity under Robolectric with its movie address pointed at StandInServer media
 * paths. The tests check the ExoPlayer playback state, the keep-screen-on window flag, the error
 * report for an address that won't play, and the result code set on back. The server is started
 * and cleared before each test and stopped after it. Loading and reporting happen off the test
 * thread, so the tests poll with TestSupport.waitFor until the player leaves buffering or a report
 * arrives.
 */
package com.belnevik.freefullmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.google.android.exoplayer2.Player;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** PlayerActivity against the stand-in server, started with the extras NextVideosInfoActivity sends. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
        StandInServer.clearRecords();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * Only the address and isAdShownOnActivityBack vary; the fixed itemID and movieName are what
     * the error report is expected to echo back.
     */
    private static PlayerActivity player(String movieURL, int isAdShownOnActivityBack) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("movieURL", movieURL)
                .putExtra("am_banner", "standin-admob-banner")
                .putExtra("fb_banner", "standin-fb-banner")
                .putExtra("whichAdShow", 0)
                .putExtra("movieName", "Ledger of Lies")
                .putExtra("itemID", "206")
                .putExtra("is_video_screen_ad", "1")
                .putExtra("isAdShownOnActivityBack", isAdShownOnActivityBack);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void servedAddressPlaysWithTheScreenKeptOn() throws Exception {
        // movie-3.mp4 is a media path the tests expect the server to serve, so loading should end
        // in STATE_READY.
        final PlayerActivity player = player("http://127.0.0.1:18765/media/movie-3.mp4", 1);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends on any state other than buffering, so a failed load also ends it
                // and the assertion below then tells which state was reached.
                return player.player.getPlaybackState() != Player.STATE_BUFFERING;
            }
        });
        assertEquals(Player.STATE_READY, player.player.getPlaybackState());
        // The loading dialog must be dismissed once playback is ready.
        assertFalse(player.progressDialog.isShowing());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // An empty report list shows the player raised no playback error for this address.
        assertTrue(StandInServer.logReports().isEmpty());
    }

    @Test
    public void unplayableAddressIsReportedAndBackReturnsOk() throws Exception {
        // An address the test expects the player to fail on, which makes the activity post a
        // report.
        PlayerActivity player = player("http://127.0.0.1:18765/media/x.mp4", 1);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !StandInServer.logReports().isEmpty();
            }
        });
        // Besides the appId, the report carries the itemID and movieName extras and a Videonotplay
        // field of 1.
        Map<String, String> report = StandInServer.logReports().get(0);
        assertEquals("144", report.get("appId"));
        assertEquals("206", report.get("ItemId"));
        assertEquals("Ledger of Lies", report.get("ItemName"));
        assertEquals("1", report.get("Videonotplay"));

        // With isAdShownOnActivityBack set to 1, back finishes the activity with RESULT_OK.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void backWithoutAdOnBackReturnsCanceled() {
        // With 0, back gives RESULT_CANCELED; it is pressed at once, without waiting for playback.
        PlayerActivity player = player("http://127.0.0.1:18765/media/x.mp4", 0);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).getResultCode());
    }
}
