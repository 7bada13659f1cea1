package com.belnevik.freefullmovies.adapters;

import android.content.Context;

import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.List;

/**
 * Horizontal item list for category section 6 in CategoriesItemAdapter, laid out as the feature
 * row.
 */
public class Cat_Three_Adapter extends Feature_Adpater {

    public Cat_Three_Adapter(Context context, List<Categories_Model> items) {
        super(context, items, Categories_Model.CATEGORY_TYPE_THREE);
    }
}
