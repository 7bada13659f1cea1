/*
 * Supplies drawer rows: for each position it inflates layoutResId and writes that position's
 * string into textViewName.
 */
package com.belnevik.freefullmovies.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnevik.freefullmovies.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerItemCustomAdapter extends ArrayAdapter<String> {

    Context context;
    int layoutResId;
    List<String> items;

    public DrawerItemCustomAdapter(Context context, int layoutResourceId, ArrayList<String> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The context is cast to Activity to reach its inflater, so the adapter must be built with
        // an Activity. convertView is not reused, so every call inflates a new row.
        View view = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);
        TextView textViewName = view.findViewById(R.id.textViewName);
        textViewName.setText(items.get(position));

        return view;
    }

}
