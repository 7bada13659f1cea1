/*
 * Tests GenreVideosActivity and SearchActivity. Both read the static
 * AllElementsActivity.completeDataList, which home() fills by starting HomeScreenActivity on the
 * default configuration, so every test calls home() first. Results are read from each screen's
 * static arrayListForeShow, which the search box rewrites, and from the grid adapter's count.
 * genre() opens a genre screen for the name passed as "genreMovie", and tapFirst() clicks the
 * first grid cell and returns the intent that screen started.
 */
package com.belnevik.freefullmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;

import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GenreVideosActivity and SearchActivity over the lists the home screen builds from the stored configuration. */
@RunWith(RobolectricTestRunner.class)
public class GenreAndSearchTest {

    /** Stores the configuration and opens the home screen, whose AllElementsActivity fills completeDataList. */
    static HomeScreenActivity home() throws Exception {
        // The configuration is stored before the build so the home screen reads it during
        // creation.
        TestSupport.storeConfiguration(RuntimeEnvironment.getApplication(), TestSupport.configuration());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class).putExtra("search_bar", "1");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        // The idle lets the posted list building finish before any test reads completeDataList.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Names keep the list's order, so comparing them with Arrays.asList checks the order too.
     */
    static List<String> names(List<Categories_Model> items) {
        List<String> names = new ArrayList<>();
        for (Categories_Model item : items) {
            names.add(item.getName());
        }
        return names;
    }

    private static GenreVideosActivity genre(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenreVideosActivity.class).putExtra("genreMovie", name);
        return Robolectric.buildActivity(GenreVideosActivity.class, intent).setup().get();
    }

    /** Taps the first cell of the grid and returns what the screen started. */
    private static Intent tapFirst(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.trendingList);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out yet,
        // so the looper is idled before the click.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewallLayOut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void genreListsItsItemsAndSearchNarrowsThem() throws Exception {
        home();
        GenreVideosActivity screen = genre("Action");
        RecyclerView grid = screen.findViewById(R.id.trendingList);
        assertEquals(Arrays.asList("Harbor Run", "Steel Rain"), names(GenreVideosActivity.arrayListForeShow));
        assertEquals(2, grid.getAdapter().getItemCount());

        SearchView search = screen.findViewById(R.id.searchView_Hit);
        // Passing false only changes the text without submitting it. The upper-case "STEEL" still
        // matches "Steel Rain", so the match ignores case.
        search.setQuery("STEEL", false);
        assertEquals(Arrays.asList("Steel Rain"), names(GenreVideosActivity.arrayListForeShow));
        assertEquals(1, grid.getAdapter().getItemCount());
        // An empty query brings both Action items back.
        search.setQuery("", false);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void genreKeepsActiveItemsOfItsGenreButNotGroupType() throws Exception {
        home();
        // Genre matched ignoring case; the type "3" item of the genre (Deep Orchards) is left out.
        genre("documentary");
        assertEquals(Arrays.asList("Rivers of Ice"), names(GenreVideosActivity.arrayListForeShow));
        // Featured items are filed under "Featured"; the type "3" one (Drama Collection) is left out.
        genre("Featured");
        assertEquals(Arrays.asList("Night Convoy"), names(GenreVideosActivity.arrayListForeShow));
        // The only Horror item is inactive: the not-found layout shows instead of the grid.
        GenreVideosActivity horror = genre("Horror");
        assertTrue(GenreVideosActivity.arrayListForeShow.isEmpty());
        assertEquals(View.VISIBLE, horror.findViewById(R.id.notFoundLayOut).getVisibility());
        assertEquals(View.GONE, horror.findViewById(R.id.trendingList).getVisibility());
    }

    @Test
    public void gridTapOpensStorePageForRedirectionElseTheItem() throws Exception {
        home();
        // Family's first item opens a store page for another package, while Crime's first item,
        // 206, opens its own info screen.
        Intent store = tapFirst(genre("Family"));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.standin.partner", store.getDataString());

        Intent item = tapFirst(genre("Crime"));
        assertEquals(VideoInfoActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("206", item.getStringExtra("ItemID"));
        assertEquals("Ledger of Lies", item.getStringExtra("movieName"));
    }

    @Test
    public void modeThreeOfflineAtResumeStillOpensTheItemAndFinishesOnBack() throws Exception {
        home();
        // The mode is set after home(), because home() rewrites whichAdShow from the
        // configuration.
        AllElementsActivity.whichAdShow = 3;
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        GenreVideosActivity screen = genre("Crime");
        // The StartApp stand-in shows nothing, so the tap opens the item and a back at the ad count closes the screen.
        assertEquals(VideoInfoActivity.class.getName(), tapFirst(screen).getComponent().getClassName());
        // Setting the counter equal to adsShowenBackCount makes this back press land on the ad
        // count.
        Utilities.overAllCount = AllElementsActivity.adsShowenBackCount;
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchListsEveryItemRowAndFilters() throws Exception {
        home();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        // Every item row of the home list, without its slider and text rows.
        assertEquals(11, SearchActivity.arrayListForeShow.size());
        assertEquals(AllElementsActivity.completeDataList.size() - 2, SearchActivity.arrayListForeShow.size());
        for (Categories_Model item : SearchActivity.arrayListForeShow) {
            assertEquals(2, item.getCategoryIsSingleVideo());
        }
        SearchView search = screen.findViewById(R.id.searchView_Hit);
        assertEquals(View.VISIBLE, search.getVisibility());
        // A lower-case query finds "Night Convoy".
        search.setQuery("convoy", false);
        assertEquals(Arrays.asList("Night Convoy"), names(SearchActivity.arrayListForeShow));
        RecyclerView grid = screen.findViewById(R.id.trendingList);
        assertEquals(1, grid.getAdapter().getItemCount());

        // An item with no image shows the placeholder.
        SearchActivity.arrayListForeShow.get(0).setImage(null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(0);
        grid.getAdapter().onBindViewHolder(row, 0);
        // The placeholder is checked by the resource ID its drawable was created from.
        assertEquals(R.drawable.transparent, shadowOf(((ImageView) row.itemView.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
    }
}
