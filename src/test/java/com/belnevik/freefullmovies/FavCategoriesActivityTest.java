/*
 * Tests the FavCategoriesActivity fragment. host() writes the configuration and two favourite rows
 * straight into the database, starts HomeScreenActivity, swaps the fragment into content_frame,
 * and idles so the fragment's view exists. One test removes favourites through the
 * CategoryFavUnFavListener singleton and checks the list, the database count and the empty label
 * after each removal. The other clears the active network and checks that tapping a favourite
 * still starts an activity.
 */
package com.belnevik.freefullmovies;

import static com.belnevik.freefullmovies.HomeScreenActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnevik.freefullmovies.dbhelper.DatabaseHandler;
import com.belnevik.freefullmovies.listeners.CategoryFavUnFavListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FavCategoriesActivity (a fragment) hosted in HomeScreenActivity's content_frame. */
@RunWith(RobolectricTestRunner.class)
public class FavCategoriesActivityTest {

    /** Stores the configuration and two favourites, and hosts the fragment as the home screen would. */
    private static FavCategoriesActivity host(String configuration) {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.storeConfiguration(app, configuration);
        // The rows go straight into the favourites table with item_ID, name, image and pro_type
        // "1", so the fragment has something to list on first load.
        DatabaseHandler db = new DatabaseHandler(app);
        for (String[] fav : new String[][]{{"204", "The Borrowed Hat"}, {"206", "Ledger of Lies"}}) {
            ContentValues values = new ContentValues();
            values.put("item_ID", fav[0]);
            values.put("name", fav[1]);
            values.put("image", "http://127.0.0.1:18765/images/" + fav[0] + ".png");
            values.put("pro_type", "1");
            db.getWritableDatabase().insert("favourites", null, values);
        }
        // The handler is closed before the activity opens its own.
        db.close();

        Intent intent = new Intent(app, HomeScreenActivity.class).putExtra("search_bar", "1");
        HomeScreenActivity activity = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        FavCategoriesActivity fragment = new FavCategoriesActivity();
        // A fragment commit is asynchronous, so without the idle below, getView would still be
        // null.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void listsTheStoredFavouritesAndUnfavouritingEmptiesTheList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FavCategoriesActivity fragment = host(TestSupport.configuration());
        RecyclerView list = fragment.getView().findViewById(R.id.favList);
        TextView empty = fragment.getView().findViewById(R.id.notextfound);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("The Borrowed Hat", ((TextView) row(list, 0).findViewById(R.id.txtTitle)).getText().toString());

        // The favourite is removed by its name. The idle lets the list refresh before it is read.
        CategoryFavUnFavListener.getInstance().changeState("The Borrowed Hat", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, new DatabaseHandler(app).getFavUnfavCategoriesCount());
        assertEquals("Ledger of Lies", ((TextView) row(list, 0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.GONE, empty.getVisibility());

        // No idle follows this call, so the assertions expect the removal and the empty label to
        // be visible at once.
        CategoryFavUnFavListener.getInstance().changeState("Ledger of Lies", 0, 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, new DatabaseHandler(app).getFavUnfavCategoriesCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void offlineInStartAppModeATappedFavouriteStillOpens() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network means offline. The original network is saved and restored in
        // finally.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            FavCategoriesActivity fragment = host(HomeScreenActivityTest.config("ads_by", "3"));
            // viewallLayOut is the clickable area of a favourite cell. The started intent carries
            // the ID under the key "itemID", written with a lower-case i.
            row((RecyclerView) fragment.getView().findViewById(R.id.favList), 0).findViewById(R.id.viewallLayOut).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
            assertEquals("204", next.getStringExtra("itemID"));
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
    }
}
