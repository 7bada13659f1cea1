/*
 * Static helpers for several screens: the genre list, a connectivity check, sharing and rating
 * through the store page, the exit dialog, and starting the item screens. passData and
 * passDataBySelection pick the address and both end in openWebPage, which starts WebViewActivity,
 * while passDataBySelectionFromNative starts VideoInfoActivity. Every screen start copies the same
 * six ad-setting extras through putAdSettings, so the receiving screens read one set of keys.
 */
package com.belnevik.freefullmovies.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.belnevik.freefullmovies.AllElementsActivity;
import com.belnevik.freefullmovies.R;
import com.belnevik.freefullmovies.VideoInfoActivity;
import com.belnevik.freefullmovies.WebViewActivity;
import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.ArrayList;
import java.util.Arrays;

public class Utilities {

    // Back presses counted across screens; an ad on back shows once it reaches adsShowenBackCount.
    public static int overAllCount = 0;

    // The genres AllElementsActivity files items under. The drawer positions index this order.
    private static final String[] GENRES = {"Action", "Adventure", "Animation", "Biography", "Comedy",
            "Crime", "Documentary", "Drama", "Family", "Fantasy", "History", "Horror", "Musical",
            "Mystery", "Romance", "Sci-Fi", "Sport", "Thriller", "War", "Western"};

    /**
     * A new list on each call, so callers may change it without touching GENRES.
     */
    public static ArrayList<String> genreList() {
        return new ArrayList<>(Arrays.asList(GENRES));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a network that is already connected counts; one still connecting gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    private static String storePage(Context context) {
        // Built from the package name, so the link follows whatever package the app is installed
        // under.
        return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void shareIt(Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, storePage(activity));
        // The chooser is shown even when the user has set a default app for sharing text.
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public static void rateThisApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(activity))));
    }

    /**
     * Asked on back from the first screen: Rate opens the store page, Exit closes the screen, and
     * cancelling the dialog stays.
     */
    public static void showRatingDialog(final Activity activity) {
        // Rate opens the store page but leaves this screen and its task in place; only Exit
        // finishes it.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setCancelable(true)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rateThisApps(activity);
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes only the activity passed in, not any screen below it.
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Opens the server's page of the item at position, with the item's own address when it has
     * one (WebViewActivity builds the item's info page when movieURL is empty).
     */
    public static void passData(Activity activity, ArrayList<Categories_Model> list, int position, int whichAdShow,
                                String am_banner, String am_interstitial, String fb_banner, String fb_interstitial,
                                String search_bar) {
        // The position must be inside the list, or list.get throws IndexOutOfBoundsException.
        Categories_Model item = list.get(position);
        openWebPage(activity, item, item.getPro_url(), whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
    }

    /**
     * As passData, but the result source decides the page: with "0" (items served only through the
     * server's pages) the item's info page, otherwise the item's own address.
     */
    public static void passDataBySelection(Activity activity, ArrayList<Categories_Model> list, int position, int whichAdShow,
                                           String am_banner, String am_interstitial, String fb_banner, String fb_interstitial,
                                           String search_bar, String video_results_from) {
        Categories_Model item = list.get(position);
        // Example: with "0" the address becomes "" and WebViewActivity builds the info page; with
        // "1" or null it is the item's pro_url, and "0".equals is safe on null.
        String movieURL = "0".equals(video_results_from) ? "" : item.getPro_url();
        openWebPage(activity, item, movieURL, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
    }

    private static void openWebPage(Activity activity, Categories_Model item, String movieURL, int whichAdShow,
                                    String am_banner, String am_interstitial, String fb_banner, String fb_interstitial,
                                    String search_bar) {
        // Both web-page paths share these extras and differ only in the movieURL value.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("movieGenre", item.getPro_genr());
        intent.putExtra("itemID", item.getItem_ID());
        intent.putExtra("movieName", item.getName());
        intent.putExtra("pro_resolution", item.getPro_resolution());
        intent.putExtra("pro_type", item.getPro_type());
        // A null address is stored as "", so the receiving screen sees an empty string, not a
        // missing extra.
        intent.putExtra("movieURL", movieURL == null ? "" : movieURL);
        putAdSettings(intent, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
        activity.startActivity(intent);
    }

    /**
     * Opens the native details of the item at position. Its pro_url is both the address and, for
     * pro_resolution "0", the YouTube id the player gets. The result source is already applied to
     * the list by the caller.
     */
    public static void passDataBySelectionFromNative(Activity activity, ArrayList<Categories_Model> list, int position, int whichAdShow,
                                                     String am_banner, String am_interstitial, String fb_banner, String fb_interstitial,
                                                     String search_bar, String video_results_from) {
        // Unlike passDataBySelection, video_results_from is not read here, since the list passed
        // in already reflects it.
        Categories_Model item = list.get(position);
        Intent intent = new Intent(activity, VideoInfoActivity.class);
        intent.putExtra("movieURL", item.getPro_url());
        // The same pro_url value goes under two keys, one read as an address and one as the
        // YouTube id.
        intent.putExtra("videoId", item.getPro_url());
        // The key is read from the static field at call time, so it is whatever
        // AllElementsActivity holds then.
        intent.putExtra("APPYTKEY", AllElementsActivity.yt_key);
        intent.putExtra("movieRating", item.getPro_rating());
        intent.putExtra("movieDirector", item.getPro_direct());
        intent.putExtra("movieStarts", item.getPro_cast());
        intent.putExtra("movieImage", item.getImage());
        intent.putExtra("movieName", item.getName());
        intent.putExtra("movieGenre", item.getPro_genr());
        intent.putExtra("movieType", item.getPro_type());
        // This key is "ItemID", while the web-page path writes "itemID"; extra keys are
        // case-sensitive, so each receiving screen must read its own spelling.
        intent.putExtra("ItemID", item.getItem_ID());
        intent.putExtra("pro_resolution", item.getPro_resolution());
        putAdSettings(intent, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
        activity.startActivity(intent);
    }

    private static void putAdSettings(Intent intent, int whichAdShow, String am_banner, String am_interstitial,
                                      String fb_banner, String fb_interstitial, String search_bar) {
        // The same keys are written for both target screens, so a change here reaches both.
        intent.putExtra("whichAdShow", whichAdShow);
        intent.putExtra("am_banner", am_banner);
        intent.putExtra("am_interstitial", am_interstitial);
        intent.putExtra("fb_banner", fb_banner);
        intent.putExtra("fb_interstitial", fb_interstitial);
        intent.putExtra("search_bar", search_bar);
    }
}
