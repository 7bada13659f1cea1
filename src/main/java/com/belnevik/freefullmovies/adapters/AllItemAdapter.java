/*
 * Extends the category adapter so that rows of view type 2 are created and bound by an inner
 * ViewAll_ItemAdapter, while every other type goes to the parent. The same categories list is
 * handed to both adapters, so a position names the same item in each. Taps on a type-2 cell are
 * sent through MainScreenClickListener with the bound position and the code 2.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnevik.freefullmovies.listeners.MainScreenClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.models.RedirectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home grid of AllElementsActivity. Rows coded 0 (slider) and 1 (text) are CategoriesItemAdapter's;
 * rows coded 2 are view-all item cells whose taps report their position with code 2.
 */
public class AllItemAdapter extends CategoriesItemAdapter {
    /**
     * Used here only to create and bind type-2 holders.
     */
    private ViewAll_ItemAdapter cells;

    public AllItemAdapter(Context context, List<Categories_Model> categories, ArrayList<RedirectionModel> redirections, float density) {
        super(context, categories, redirections, density, null, null, null, null, null);
        cells = new ViewAll_ItemAdapter(context, categories);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder made for type 2 is the ViewAll_ItemAdapter kind, which is what
        // onBindViewHolder casts to for the same type.
        if (viewType == 2) {
            return cells.onCreateViewHolder(parent, viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Checks the type again rather than the holder class, so both methods stay keyed on
        // getItemViewType.
        if (getItemViewType(position) != 2) {
            super.onBindViewHolder(holder, position);
            return;
        }
        ViewAll_ItemAdapter.ViewHolder cell = (ViewAll_ItemAdapter.ViewHolder) holder;
        cells.onBindViewHolder(cell, position);
        // The position indexes the grid list, which starts like AllElementsActivity.completeDataList.
        View.OnClickListener tap = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainScreenClickListener.getInstance().changeState(position, 2);
            }
        };
        cell.viewAllLayout.setOnClickListener(tap);
        cell.imageIcon.setOnClickListener(tap);
    }
}
