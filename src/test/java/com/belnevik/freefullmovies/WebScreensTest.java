/*
 * Starts WebViewActivity and ShowWebElementsActivity with Robolectric and reads the address each
 * screen's WebView loaded last. It also hands links to the WebViewClient the screen installed and
 * checks which player screen, if any, each link starts. Before each test, settings() names the
 * emulated networks and sets the AllElementsActivity statics that the screens put into their page
 * addresses and player extras. The helper web builds the extras the list screens send, and follow
 * stands in for a tap on a link inside the page.
 */
package com.belnevik.freefullmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * WebViewActivity and ShowWebElementsActivity: the page they load and the links they turn into
 * player screens. The page prefixes are the Encryption stand-in's answers (encryption.properties);
 * nothing is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The info page address that the expected URLs below start with.
     */
    private static final String INFO = "http://127.0.0.1:18765/info";
    private static final String MEDIA = "http://127.0.0.1:18765/media/movie-1.mp4";

    @Before
    public void settings() {
        // The screens look for a network typed "WIFI" or "MOBILE"; Robolectric's default networks carry no type name.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : network.getAllNetworkInfo()) {
            // Writes NetworkInfo's hidden type name by reflection. The Wi-Fi network becomes
            // "WIFI" and every other network "MOBILE".
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // As AllElementsActivity parses them from the stand-in configuration.
        AllElementsActivity.video_results_from = "5";
        AllElementsActivity.isAdShownOnScreen = 1;
        // This value comes back as the player's isAdShownOnActivityBack extra, checked as 1.
        AllElementsActivity.isAdShownOnActivityBack = 1;
        AllElementsActivity.is_video_screen_ad = "1";
    }

    /** The extras Utilities.passData / passDataBySelection send for an item. */
    private static WebViewActivity web(String genre, String itemId, String name, String resolution, String type, String movieURL) {
        // Ad mode 0 and placeholder ad ids, with the item's own values in the first six extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("movieGenre", genre).putExtra("itemID", itemId).putExtra("movieName", name)
                .putExtra("pro_resolution", resolution).putExtra("pro_type", type).putExtra("movieURL", movieURL)
                .putExtra("whichAdShow", 0).putExtra("am_banner", "standin-admob-banner")
                .putExtra("am_interstitial", "standin-admob-interstitial").putExtra("fb_banner", "standin-fb-banner")
                .putExtra("fb_interstitial", "standin-fb-interstitial").putExtra("search_bar", "1");
        // setup() runs create, start and resume, so the WebView has been given its page by the
        // time this returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String loaded(Activity screen) {
        // Returns null if nothing was loaded, which the notification test relies on.
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Hands the link to the page's WebViewClient, as a tap in the page does, and returns what started. */
    private static Intent follow(Activity screen, String link) {
        WebView view = screen.findViewById(R.id.webview);
        // The client's return value is ignored. Only whether an activity was started is checked.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void itemPageLoadsAndPlayerLinkStartsThePlayer() {
        WebViewActivity screen = web("Crime", "206", "Ledger of Lies", "2", "1", "");
        // An item of pro_type "1" with no movieURL loads the info page with the app id, the item,
        // the genre, the type and the results setting.
        assertEquals(INFO + "?appPreId=144&itemID=206&itemGenre=Crime&pro_type=1&video_results_from=5", loaded(screen));

        // movurl becomes the player's movieURL. The item id and name come from the screen's own
        // extras, not from the link.
        Intent player = follow(screen, INFO + "?movurl=drivelinksC206&Pro_resolution=2");
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("drivelinksC206", player.getStringExtra("movieURL"));
        assertEquals("206", player.getStringExtra("itemID"));
        assertEquals("Ledger of Lies", player.getStringExtra("movieName"));
        assertEquals(1, player.getIntExtra("isAdShownOnActivityBack", -1));
    }

    @Test
    public void genreTypeOpensTheGenrePageAndAMovieAddressTheMoviePage() {
        // pro_type "3" loads the catalog page for the genre instead of the item's page.
        assertEquals("http://127.0.0.1:18765/catalog?itemGenre=Drama&appPreId=144&pro_type=3&video_results_from=5",
                loaded(web("Drama", "210", "Drama Collection", "1", "3", "")));
        // A non-empty movieURL loads the movie page, with the media address as src.
        assertEquals("http://127.0.0.1:18765/movie?src=" + MEDIA, loaded(web("Action", "201", "Night Convoy", "2", "1", MEDIA)));
    }

    @Test
    public void linksPickTheirPlayerOrStayInThePage() {
        WebViewActivity screen = web("Action", "201", "Night Convoy", "2", "1", MEDIA);
        // Pro_resolution=-1 leads to the YouTube screen, with movurl as the videoId.
        Intent youtube = follow(screen, INFO + "?movurl=yt000000202&Pro_resolution=-1");
        assertEquals(VideoViewActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("yt000000202", youtube.getStringExtra("videoId"));

        follow(screen, INFO + "?movurl=drivelinksC203&Pro_resolution=1");
        // Resolution 1 starts FullscreenActivity for a result, so the record is read from the
        // for-result queue with its request code of 1. follow's return value is ignored here.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        Intent fullscreen = started.intent;
        assertEquals(FullscreenActivity.class.getName(), fullscreen.getComponent().getClassName());
        assertEquals("drivelinksC203", fullscreen.getStringExtra("movieURL"));

        // A link with no player code is loaded in the page.
        assertNull(follow(screen, INFO + "?itemID=203"));
        assertEquals(INFO + "?itemID=203", loaded(screen));
    }

    @Test
    public void notificationPageLoadsOnceAConfigurationIsStored() throws Exception {
        String page = INFO + "?appPreId=144&itemID=206&itemGenre=Crime";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWebElementsActivity.class).putExtra("getURL", page);
        // With no stored configuration, the screen loads no page.
        assertNull(loaded(Robolectric.buildActivity(ShowWebElementsActivity.class, intent).setup().get()));

        // Stores the configuration the way the splash screen does, so the next instance finds it.
        TestSupport.storeConfiguration(RuntimeEnvironment.getApplication(), TestSupport.configuration());
        ShowWebElementsActivity screen = Robolectric.buildActivity(ShowWebElementsActivity.class, intent).setup().get();
        assertEquals(page, loaded(screen));
        // In this screen Pro_resolution=3 also leads to PlayerActivity, with movurl as the
        // movieURL and itemID taken from the page address.
        Intent player = follow(screen, page + "&movurl=drivelinksC206&Pro_resolution=3");
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("drivelinksC206", player.getStringExtra("movieURL"));
        assertEquals("206", player.getStringExtra("itemID"));
    }
}
