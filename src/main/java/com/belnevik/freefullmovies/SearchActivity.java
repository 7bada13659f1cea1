package com.belnevik.freefullmovies;

import android.os.Bundle;
import android.widget.TextView;

import com.belnevik.freefullmovies.adapters.SearchAdapter;
import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.ArrayList;

/**
 * Every item of the home grid, with its search box open. Taps, ads and back presses are
 * GenreVideosActivity's.
 */
public class SearchActivity extends GenreVideosActivity {
    public static ArrayList<Categories_Model> arrayListForeShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.textViewFeatureHeading)).setText(R.string.search_heading);
        // Opens the search box as the search icon does.
        findViewById(R.id.shareApppImage).performClick();
    }

    @Override
    protected void fillList(String genreSelected) {
        arrayListForeShow = new ArrayList<>();
        // Null until the home grid has been built once.
        if (AllElementsActivity.completeDataList != null) {
            for (Categories_Model item : AllElementsActivity.completeDataList) {
                // Codes 0 and 1 are the slider and text rows; 2 is an item.
                if (item.getCategoryIsSingleVideo() == 2) {
                    arrayListForeShow.add(item);
                }
            }
        }
    }

    @Override
    protected ArrayList<Categories_Model> listed() {
        return arrayListForeShow;
    }

    @Override
    protected SearchAdapter newAdapter() {
        return new SearchAdapter(this, arrayListForeShow);
    }
}
