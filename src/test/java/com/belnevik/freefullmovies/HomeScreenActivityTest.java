package com.belnevik.freefullmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.Utilities;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen and its AllElementsActivity grid, from the stored stand-in configuration. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    /** The stand-in configuration with the given App_Details keys replaced (key, value, ...). */
    static String config(String... keyValues) throws Exception {
        JSONObject json = new JSONObject(TestSupport.configuration());
        for (int i = 0; i < keyValues.length; i += 2) {
            json.getJSONObject("App_Details").put(keyValues[i], keyValues[i + 1]);
        }
        return json.toString();
    }

    /** Stores the configuration as the splash does and opens the home screen as FirstScreenActivity does. */
    static HomeScreenActivity home(String json, String searchBar) {
        TestSupport.storeConfiguration(RuntimeEnvironment.getApplication(), json);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class)
                .putExtra("search_bar", searchBar);
        HomeScreenActivity activity = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView grid(HomeScreenActivity activity) {
        return activity.findViewById(R.id.homeScreenList);
    }

    /** The item ids of the grid's rows (header rows left out), in order. */
    static String items() {
        StringBuilder ids = new StringBuilder();
        for (Categories_Model row : AllElementsActivity.completeDataList) {
            if (row.getCategoryIsSingleVideo() == 2) {
                ids.append(ids.length() > 0 ? " " : "").append(row.getItem_ID());
            }
        }
        return ids.toString();
    }

    /** The grid row at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the grid cell at position as a user does. */
    static void tap(HomeScreenActivity activity, int position) {
        row(grid(activity), position).findViewById(R.id.viewallLayOut).performClick();
    }

    @Test
    public void homeShowsTheStoredGridTheDrawerGenresAndTheSearchIcon() throws Exception {
        HomeScreenActivity activity = home(TestSupport.configuration(), "1");
        // Slider header, text header, then the type-3 items ahead of the others; the slider
        // entries (101-103) and the inactive 212 stay out.
        assertEquals(0, AllElementsActivity.completeDataList.get(0).getCategoryIsSingleVideo());
        assertEquals(1, AllElementsActivity.completeDataList.get(1).getCategoryIsSingleVideo());
        assertEquals("209 210 201 202 203 204 205 206 207 208 211", items());
        RecyclerView grid = grid(activity);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals(3, ((ViewPager) row(grid, 0).findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(row(grid, 1) instanceof TextView);
        assertEquals("Deep Orchards", ((TextView) row(grid, 2).findViewById(R.id.txtTitle)).getText().toString());

        ListView genres = activity.findViewById(R.id.left_drawer);
        assertEquals(Utilities.genreList().size(), genres.getAdapter().getCount());
        for (int i = 0; i < Utilities.genreList().size(); i++) {
            assertEquals(Utilities.genreList().get(i), genres.getAdapter().getItem(i));
        }

        // The toolbar toggle follows the drawer: its icon turns into the arrow once the drawer is open.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(activity.findViewById(R.id.drawerMainLayout), false);
        assertEquals(1f, activity.drawerToggle.getDrawerArrowDrawable().getProgress(), 0f);
        // The genre list, expanded and then closed with the drawer, is collapsed with its arrow down.
        activity.findViewById(R.id.genreLayout).performClick();
        assertEquals(View.VISIBLE, genres.getVisibility());
        drawer.closeDrawer(activity.findViewById(R.id.drawerMainLayout), false);
        assertEquals(View.GONE, genres.getVisibility());
        assertEquals(R.drawable.downimage, shadowOf(((ImageView) activity.findViewById(R.id.arrowImage)).getDrawable()).getCreatedFromResId());

        View search = activity.findViewById(R.id.searchImage);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home(TestSupport.configuration(), "0").findViewById(R.id.searchImage).getVisibility());
    }

    @Test
    public void tappedItemOpensItsScreenOrItsStorePage() throws Exception {
        // random_categories "1": the native details screen (ads_by "0": no interstitial loaded, so at once).
        HomeScreenActivity activity = home(TestSupport.configuration(), "1");
        tap(activity, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("209", next.getStringExtra("ItemID"));
        assertEquals("Deep Orchards", next.getStringExtra("movieName"));
        assertEquals("Documentary", next.getStringExtra("movieGenre"));
        assertEquals("2", next.getStringExtra("pro_resolution"));
        assertEquals(AllElementsActivity.completeDataList.get(2).getPro_url(), next.getStringExtra("movieURL"));
        assertEquals(0, next.getIntExtra("whichAdShow", -1));
        assertEquals("standin-admob-interstitial", next.getStringExtra("am_interstitial"));

        tap(activity, 12);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.standin.partner", next.getDataString());

        // random_categories "0": the server's page of the item, with its own address (video_results_from "5").
        activity = home(config("random_categories", "0"), "1");
        tap(activity, 4);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("itemID"));
        assertEquals("Night Convoy", next.getStringExtra("movieName"));
        assertEquals(AllElementsActivity.completeDataList.get(4).getPro_url(), next.getStringExtra("movieURL"));
        assertEquals("1", next.getStringExtra("search_bar"));
    }
}
