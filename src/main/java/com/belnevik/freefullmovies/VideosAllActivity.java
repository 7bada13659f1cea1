package com.belnevik.freefullmovies;

import android.os.Bundle;
import android.widget.TextView;

import com.belnevik.freefullmovies.adapters.SearchAdapter;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.Constant;

import java.util.ArrayList;

/**
 * "View all" of a home section: the items MainActivity put in Constant.commonCatArrayList, under
 * the "genreName" title. Taps, ads, search and back presses are GenreVideosActivity's.
 */
public class VideosAllActivity extends GenreVideosActivity {
    private ArrayList<Categories_Model> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.textViewFeatureHeading)).setText(getIntent().getStringExtra("genreName") + ":");
    }

    @Override
    protected void fillList(String genreSelected) {
        // A copy, since MainActivity clears the shared list for the next "view all".
        items = new ArrayList<>(Constant.commonCatArrayList);
    }

    @Override
    protected ArrayList<Categories_Model> listed() {
        return items;
    }

    @Override
    protected SearchAdapter newAdapter() {
        return new SearchAdapter(this, items, items);
    }
}
