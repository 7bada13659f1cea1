/*
 * Robolectric tests that build the home screen through HomeScreenActivityTest's helpers and then
 * read the static state that AllElementsActivity, Constant and Utilities leave behind. That state
 * covers the ad mode, the filtered item lists, the grid's columns and rows, the dialogs shown
 * after the version compare, and the back-press counters. Each case calls home with a
 * configuration JSON in which a few keys are overridden. Because the fields are static, every
 * assertion reads whatever the latest home call wrote, and counters carry over from earlier cases
 * and tests.
 */
package com.belnevik.freefullmovies;

import static com.belnevik.freefullmovies.HomeScreenActivityTest.config;
import static com.belnevik.freefullmovies.HomeScreenActivityTest.grid;
import static com.belnevik.freefullmovies.HomeScreenActivityTest.home;
import static com.belnevik.freefullmovies.HomeScreenActivityTest.items;
import static com.belnevik.freefullmovies.HomeScreenActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.Constant;
import com.belnevik.freefullmovies.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the home grid rests on: ad modes, result filters, grid size, version dialogs, back counter. */
@RunWith(RobolectricTestRunner.class)
public class AllElementsRulesTest {

    @Test
    public void everyAdsByModeEndsInNavigation() throws Exception {
        // This array is indexed by ad mode and gives the expected class of the single child of
        // adsLayout. Modes 2 and 3 both end with the StartApp Banner.
        Class<?>[] banners = {com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class, Banner.class, Banner.class};
        for (int mode = 0; mode < 4; mode++) {
            // The failure counters are static and keep growing across modes and tests, so they are
            // saved before each build and compared as deltas.
            int bannerFailures = Constant.bAdsNotShown;
            int interstitialFailures = Constant.iAdsNotShown;
            HomeScreenActivity activity = home(config("ads_by", String.valueOf(mode)), "1");
            assertEquals(mode, AllElementsActivity.whichAdShow);
            // Mode 2 passes a failed AdMob banner to Facebook, then to StartApp.
            LinearLayout ads = activity.findViewById(R.id.adsLayout);
            assertEquals(1, ads.getChildCount());
            assertEquals("mode " + mode, banners[mode], ads.getChildAt(0).getClass());
            // The expected deltas are one banner failure for mode 2 only, and one interstitial
            // failure for modes 0 and 2. For example, with bAdsNotShown at 4 before mode 2, the
            // test expects 5 after it.
            assertEquals(mode == 2 ? bannerFailures + 1 : bannerFailures, Constant.bAdsNotShown);
            assertEquals(mode == 0 || mode == 2 ? interstitialFailures + 1 : interstitialFailures, Constant.iAdsNotShown);

            // AdMob (0) and Facebook (1) have no ad loaded and open at once; StartApp (3, and 2 after
            // AdMob and Facebook failed) reports adNotDisplayed later on the main thread.
            tap(activity, 2);
            // getNextStartedActivity removes the intent it returns, so the check below reuses
            // direct instead of asking a second time.
            Intent direct = shadowOf(activity).getNextStartedActivity();
            assertEquals("mode " + mode, mode >= 2, direct == null);
            // Running the posted main-thread callbacks lets the delayed start of modes 2 and 3
            // appear.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = direct != null ? direct : shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoInfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("209", next.getStringExtra("ItemID"));
            assertEquals(mode, next.getIntExtra("whichAdShow", -1));
        }
    }

    @Test
    public void videoResultsFromFiltersTheGridAndFeaturedAndTrendingAreFiled() throws Exception {
        // Each case pairs a video_results_from value with the item IDs that items() must list, in
        // order. With "5" all eleven items stay, and with "9" none do.
        String[][] cases = {
                {"5", "209 210 201 202 203 204 205 206 207 208 211"},
                {"1", "209 210 201 203 204 205 206 208 211"},
                {"2", "201 204 206 208 211"},
                {"3", "209 210 202 203 205 207"},
                {"4", "202 207"},
                {"0", "208"},
                {"9", ""}};
        for (String[] c : cases) {
            JSONObject json = new JSONObject(config("video_results_from", c[0]));
            JSONArray categories = json.getJSONArray("Categories");
            // Item 208 gets an empty pro_url in every case, and case "0" then expects only 208.
            for (int i = 0; i < categories.length(); i++) {
                if (categories.getJSONObject(i).getString("item_ID").equals("208")) {
                    categories.getJSONObject(i).put("pro_url", "");
                }
            }
            HomeScreenActivity activity = home(json.toString(), "1");
            assertEquals("video_results_from " + c[0], c[1], items());
            // The adapter must show exactly the stored list, header rows included.
            assertEquals(AllElementsActivity.completeDataList.size(), grid(activity).getAdapter().getItemCount());
        }
        // Rebuilding with the unmodified configuration keeps the last case's "9" filter out of the
        // checks below.
        home(TestSupport.configuration(), "1");
        // Featured wins over trending, trending over genre.
        StringBuilder trending = new StringBuilder();
        for (Categories_Model m : AllElementsActivity.completeDataListNew) {
            trending.append(m.getItem_ID()).append(' ');
        }
        assertEquals("204 207 ", trending.toString());
        StringBuilder filed = new StringBuilder();
        for (Categories_Model m : AllElementsActivity.completeDataList) {
            // Only rows whose type is 2 are item rows, so header rows are skipped.
            if (m.getCategoryIsSingleVideo() == 2) {
                filed.append(m.getItem_ID()).append('=').append(m.getPro_pre_genr()).append(' ');
            }
        }
        // The two trending items, 204 and 207, are filed as Latest, while 210 and 201 stay
        // Featured.
        assertEquals("209=Documentary 210=Featured 201=Featured 202=Action 203=Action 204=Latest 205=Comedy"
                + " 206=Crime 207=Latest 208=Documentary 211=Family ", filed.toString());
    }

    @Test
    public void catPerRowsSetsColumnsAndCatShowCapsRows() throws Exception {
        // cat_per_rows, cat_show, columns, rows shown (13 rows in all)
        String[][] cases = {{"0", "5", "2", "5"}, {"1", "", "3", "13"}, {"4", "0", "4", "0"}, {"", "50", "2", "13"}};
        for (String[] c : cases) {
            HomeScreenActivity activity = home(config("cat_per_rows", c[0], "cat_show", c[1]), "1");
            GridLayoutManager layout = (GridLayoutManager) grid(activity).getLayoutManager();
            int columns = Integer.parseInt(c[2]);
            assertEquals(columns, layout.getSpanCount());
            assertEquals(Integer.parseInt(c[3]), grid(activity).getAdapter().getItemCount());
            // With zero rows, positions 0 to 2 do not exist, so the span lookup is not checked.
            if (!c[3].equals("0")) {
                // Header rows take the whole width, items one column.
                assertEquals(columns, layout.getSpanSizeLookup().getSpanSize(0));
                assertEquals(columns, layout.getSpanSizeLookup().getSpanSize(1));
                assertEquals(1, layout.getSpanSizeLookup().getSpanSize(2));
            }
        }
    }

    @Test
    public void newVersionAndRateDialogsFollowTheVersionCompare() throws Exception {
        // The manifest's versionName "1.0" compares as 10; a panel value without a dot as 0.
        home(config("app_version_code", "1.0"), "1");
        home(config("app_version_code", "2"), "1");
        // Shown dialogs accumulate, so an empty list proves that neither call above showed one.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // "1.1" compares as 11, above the manifest's 10. This build shows two dialogs in order:
        // the new-version dialog, then the rate dialog.
        HomeScreenActivity activity = home(config("app_version_code", "1.1", "if_latest_app", "1",
                "pkg_latest_app", "com.example.newer"), "1");
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size());
        Dialog newVersion = shown.get(0);
        assertEquals(activity.getString(R.string.new_version),
                ((TextView) newVersion.findViewById(R.id.errorTv)).getText().toString());
        Button install = newVersion.findViewById(R.id.btnok);
        assertEquals("Install App", install.getText().toString());
        // Install opens the store page of pkg_latest_app and dismisses the dialog.
        install.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.newer",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(newVersion.isShowing());

        Dialog rate = shown.get(1);
        // The rate dialog's OK button opens the app's own store page, and cancel dismisses the
        // dialog.
        rate.findViewById(R.id.btnok).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        rate.findViewById(R.id.btncancel).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void backPressCountsAndEmptyAdCountsKeepTheirValues() throws Exception {
        // The configuration keys are used as spelled, including "ads_showen_back_count".
        HomeScreenActivity activity = home(config("ads_shown_clicks", "0", "ads_shown_back", "1",
                "ads_showen_back_count", "3"), "1");
        assertEquals(0, AllElementsActivity.isAdShownOnScreen);
        assertEquals(1, AllElementsActivity.isAdShownOnActivityBack);
        assertEquals(3, AllElementsActivity.adsShowenBackCount);
        // Resetting the counter makes a single press read as 1.
        Utilities.overAllCount = 0;
        activity.onBackPressed();
        assertEquals(1, Utilities.overAllCount);
        assertTrue(activity.isFinishing());

        // Empty values must leave the static fields as the previous build set them: 0, 1 and 3.
        home(config("ads_shown_clicks", "", "ads_shown_back", "", "ads_showen_back_count", ""), "1");
        assertEquals(0, AllElementsActivity.isAdShownOnScreen);
        assertEquals(1, AllElementsActivity.isAdShownOnActivityBack);
        assertEquals(3, AllElementsActivity.adsShowenBackCount);
    }
}
