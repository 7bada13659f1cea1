package com.belnevik.freefullmovies.adapters;

import android.content.Context;

import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.List;

/**
 * Horizontal item list for category section 4 in CategoriesItemAdapter, laid out as the feature
 * row.
 */
public class Cat_One_Adapter extends Feature_Adpater {

    public Cat_One_Adapter(Context context, List<Categories_Model> items) {
        super(context, items, Categories_Model.CATEGORY_TYPE_ONE);
    }
}
