/*
 * Drives the item screens with Robolectric. It builds the intent a grid tap sends, starts a screen
 * with that intent, clicks one of its buttons and checks the intent the screen started, so each
 * test walks one step or branch of the chain from the info screen to a player. infoIntent reads
 * AllElementsActivity's static list and ad settings after GenreAndSearchTest.home() returns, so
 * every intent carries whatever values those statics hold then. The remaining tests cover a
 * recycled list row, ad mode 3 with no network, and a genre tap after another instance of the
 * screen was destroyed.
 */
package com.belnevik.freefullmovies;

import static com.belnevik.freefullmovies.AllElementsActivity.completeDataList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevik.freefullmovies.utils.Utilities;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** VideoInfoActivity -> VideosInfoNextActivity -> NextVideosInfoActivity -> the player pro_resolution names. */
@RunWith(RobolectricTestRunner.class)
public class VideoInfoFlowTest {

    /** The intent a tap on the item sends (Utilities.passDataBySelectionFromNative, as the grids call it). */
    private static Intent infoIntent(String itemId) throws Exception {
        // The lookup below runs on completeDataList only after home() returns, so it depends on
        // that list holding the item by then.
        HomeScreenActivity home = GenreAndSearchTest.home();
        int position = 0;
        // The loop has no bound of its own, so an id missing from the list ends in get failing
        // past the last element, not in an assertion.
        while (!itemId.equals(completeDataList.get(position).getItem_ID())) {
            position++;
        }
        // Every ad and search argument is read from AllElementsActivity's statics at this moment,
        // so the intent mirrors whatever mode and ids were last left there.
        Utilities.passDataBySelectionFromNative(home, completeDataList, position, AllElementsActivity.whichAdShow,
                AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner,
                AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
        // Pops the intent Robolectric recorded for home. This is null if the call started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the screen, taps the view and returns what the screen started. */
    private static Intent tap(Class<? extends Activity> type, Intent intent, int viewId) {
        // setClass retargets the caller's own intent and returns it. setup() then runs create,
        // start and resume before the click.
        Activity screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        screen.findViewById(viewId).performClick();
        // A null return means the click started nothing, which the last check of
        // serverButtonPicksThePlayerByResolution relies on.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void playLeadsThroughBothInfoScreensToThePlayer() throws Exception {
        Intent info = infoIntent("206");
        VideoInfoActivity first = Robolectric.buildActivity(VideoInfoActivity.class, info).setup().get();
        assertEquals("Ledger of Lies", ((TextView) first.findViewById(R.id.movieNameText)).getText().toString());
        // The click must start the next screen at once, because the started intent is read
        // straight after it with no idling.
        first.findViewById(R.id.playTEXT).performClick();
        Intent second = shadowOf(first).getNextStartedActivity();
        assertEquals(VideosInfoNextActivity.class.getName(), second.getComponent().getClassName());
        // The item's media URL and id travel in the extras to the second screen.
        assertEquals("http://127.0.0.1:18765/media/movie-3.mp4", second.getStringExtra("movieURL"));
        assertEquals("206", second.getStringExtra("ItemID"));

        // The second screen's intent is reused for the third, after tap retargets it.
        Intent third = tap(VideosInfoNextActivity.class, second, R.id.playTEXT);
        assertEquals(NextVideosInfoActivity.class.getName(), third.getComponent().getClassName());
        // Item 206 carries resolution "2", which the third screen keeps. The server-button test
        // shows that "0" and "1" choose other players.
        assertEquals("2", third.getStringExtra("pro_resolution"));

        Intent player = tap(NextVideosInfoActivity.class, third, R.id.serverOneTEXT);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/media/movie-3.mp4", player.getStringExtra("movieURL"));
        assertEquals("Ledger of Lies", player.getStringExtra("movieName"));
        assertEquals("206", player.getStringExtra("itemID"));
        // The back-ad flag travels as an int and the video-screen flag as a string. The default of
        // -1 makes a missing int extra fail.
        assertEquals(1, player.getIntExtra("isAdShownOnActivityBack", -1));
        assertEquals("1", player.getStringExtra("is_video_screen_ad"));
    }

    @Test
    public void recycledLatestRowOfAnItemWithoutImageShowsThePlaceholder() throws Exception {
        // Skips the first two screens by sending the grid intent straight to
        // NextVideosInfoActivity.
        Intent intent = infoIntent("206").setClass(RuntimeEnvironment.getApplication(), NextVideosInfoActivity.class);
        NextVideosInfoActivity screen = Robolectric.buildActivity(NextVideosInfoActivity.class, intent).setup().get();
        RecyclerView latest = screen.findViewById(R.id.latestVideosList);
        // setup() has laid out the list, so row 0 has a holder. Without layout this would be null.
        RecyclerView.ViewHolder row = latest.findViewHolderForAdapterPosition(0);
        ImageView image = row.itemView.findViewById(R.id.imgIcon);
        // Puts another picture in first, so the check can pass only if binding replaces it.
        image.setImageResource(R.drawable.ic_launcher); // the picture of the item the row showed before
        // Clears the image of the entry the latest list shows in row 0.
        AllElementsActivity.completeDataListNew.get(0).setImage("");
        // Rebinding the same holder to position 0 is what recycling does.
        latest.getAdapter().onBindViewHolder(row, 0);
        // getCreatedFromResId tells which resource the drawable was built from.
        assertEquals(R.drawable.transparent_image, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void serverButtonPicksThePlayerByResolution() throws Exception {
        // "0": the YouTube player, with the item's id and the app's key.
        Intent youtube = tap(NextVideosInfoActivity.class, infoIntent("202"), R.id.serverTwoTEXT);
        assertEquals(VideoViewActivity.class.getName(), youtube.getComponent().getClassName());
        // The YouTube id is passed through unchanged as videoId.
        assertEquals("yt000000202", youtube.getStringExtra("videoId"));
        assertEquals("standin-youtube-key", youtube.getStringExtra("APPYTKEY"));
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, youtube).setup().get();
        // The WebView is the first child of the content frame and is found by position, not by id.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // The embed address is the embed prefix followed by the videoId.
        assertEquals("https://www.youtube.com/embed/yt000000202", shadowOf(web).getLastLoadedUrl());
        // "1": FullscreenActivity.
        Intent fullscreen = tap(NextVideosInfoActivity.class, infoIntent("208"), R.id.serverOneTEXT);
        assertEquals(FullscreenActivity.class.getName(), fullscreen.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/media/movie-2.mp4", fullscreen.getStringExtra("movieURL"));
        // Any other value starts nothing.
        assertNull(tap(NextVideosInfoActivity.class, infoIntent("208").putExtra("pro_resolution", "7"), R.id.serverOneTEXT));
    }

    @Test
    public void modeThreeOfflineAtResumeStillNavigatesOnTapAndFinishesOnBack() throws Exception {
        // Ad mode 3 is forced on the one intent that all three screens are built from.
        Intent info = infoIntent("206").putExtra("whichAdShow", 3);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the screens see no connection when they resume.
        shadowOf(network).setActiveNetworkInfo(null);
        for (Class<? extends Activity> type : Arrays.asList(VideoInfoActivity.class, VideosInfoNextActivity.class, NextVideosInfoActivity.class)) {
            // Copying the intent keeps setClass for one screen from altering the shared one.
            Activity screen = Robolectric.buildActivity(type, new Intent(info).setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
            // The StartApp stand-in shows nothing, so the tap goes on to the next screen.
            screen.findViewById(type == NextVideosInfoActivity.class ? R.id.serverOneTEXT : R.id.playTEXT).performClick();
            // Runs anything the click posted to the main looper before the started intent is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(type.getSimpleName(), shadowOf(screen).getNextStartedActivity());
            // A back at the ad count closes the screen.
            Utilities.overAllCount = AllElementsActivity.adsShowenBackCount;
            screen.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void genreTapReachesTheScreenInFrontAfterAnotherOneCloses() throws Exception {
        Intent third = infoIntent("206").setClass(RuntimeEnvironment.getApplication(), NextVideosInfoActivity.class);
        // The front screen is set up and then paused, as if another screen had come on top of it.
        ActivityController<NextVideosInfoActivity> front = Robolectric.buildActivity(NextVideosInfoActivity.class, third).setup().pause();
        // Both would open the same genre screen. The one opened on top and closed again is in ad mode 3,
        // whose StartApp stand-in answers only later, so a tap that reached it would start nothing at once.
        Robolectric.buildActivity(NextVideosInfoActivity.class, new Intent(third).putExtra("whichAdShow", 3)).setup().pause().stop().destroy();
        // Resuming hands control back to the front screen.
        NextVideosInfoActivity screen = front.resume().get();
        // Delivers anything that resume or the destroyed screen posted, before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView genres = screen.findViewById(R.id.genreVideosList);
        // Clicks the first genre row.
        genres.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videosLayOut).performClick();
        // This screen (ad mode 0, no ad loaded) opens the genre at once.
        Intent genre = shadowOf(screen).getNextStartedActivity();
        assertEquals(GenreVideosActivity.class.getName(), genre.getComponent().getClassName());
    }
}
