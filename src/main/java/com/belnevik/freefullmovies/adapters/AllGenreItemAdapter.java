/*
 * Builds the genre grid as a SearchAdapter, giving it the passed items and GenreVideosActivity's
 * static arrayListForeShow as its third argument.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;

import com.belnevik.freefullmovies.GenreVideosActivity;
import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.List;

/**
 * Genre grid of GenreVideosActivity: the search grid over GenreVideosActivity.arrayListForeShow.
 */
public class AllGenreItemAdapter extends SearchAdapter {

    public AllGenreItemAdapter(Context context, List<Categories_Model> items) {
        // The list reference is taken now, so reassigning arrayListForeShow later does not reach
        // this adapter.
        super(context, items, GenreVideosActivity.arrayListForeShow);
    }
}
