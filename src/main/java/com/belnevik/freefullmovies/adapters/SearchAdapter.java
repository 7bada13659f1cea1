/*
 * Shows Categories_Model items found by a search and filters them by name. The constructor
 * snapshots the shown list. filter clears shown and refills it from that snapshot with the
 * matches, then notifies. getItemCount and binding read items, not shown, so a filter changes the
 * rows only when items and shown are the same list object. Taps on the card or the image send the
 * position to the ViewAllCatClickListener singleton.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belnevik.freefullmovies.AllElementsActivity;
import com.belnevik.freefullmovies.R;
import com.belnevik.freefullmovies.SearchActivity;
import com.belnevik.freefullmovies.listeners.ViewAllCatClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    List<Categories_Model> items;
    Context context;
    /**
     * Full set copied from shown once, in the constructor. Every filter call rebuilds shown from
     * this copy, so earlier filters never narrow later ones.
     */
    private ArrayList<Categories_Model> arraylist;
    private List<Categories_Model> shown;
    /**
     * Uses SearchActivity.arrayListForeShow as the list that filter rebuilds.
     */
    public SearchAdapter(Context context, List<Categories_Model> items) {
        this(context, items, SearchActivity.arrayListForeShow);
    }

    /**
     * shown is the live list filter rebuilds (SearchActivity.arrayListForeShow for the search
     * screen, GenreVideosActivity.arrayListForeShow for AllGenreItemAdapter).
     */
    public SearchAdapter(Context context, List<Categories_Model> items, List<Categories_Model> shown) {
        this.items = items;
        this.context = context;
        this.shown = shown;
        // The copy must be taken here, before any filter call, because filter clears shown.
        // Without it, the first clear would lose the full set.
        arraylist = new ArrayList<Categories_Model>();
        arraylist.addAll(shown);
    }

    //Search Filter
    public void filter(String charText) {
        // Both sides are lowercased with the default locale. For example, the query "Bat" becomes
        // "bat" and matches "The Batman", which is checked as "the batman". charText must be
        // non-null.
        charText = charText.toLowerCase(Locale.getDefault());
        shown.clear();
        if (charText.length() == 0) {
            // An empty query restores every snapshot item in its original order.
            shown.addAll(arraylist);
        }else {
            for (Categories_Model wp :  arraylist) {
                // Substring match anywhere in the name. Items with a null or empty name never
                // match a non-empty query.
                if(!TextUtils.isEmpty(wp.getName()) && wp.getName().toLowerCase(Locale.getDefault()).contains(charText)){
                    shown.add(wp);
                }
            }
        }
        // Full refresh of all rows, with no per-item change events.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, final int position) {
        // position indexes items, so after a filter it refers to whatever items holds at that
        // moment.
        final Categories_Model item = items.get(position);

        if ((AllElementsActivity.is_shown_name).equals("0")) {
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        holder.titleText.setText(item.getName());
        // A missing image loads nothing and shows the placeholder. Only spaces are encoded as %20.
        String imageUrl = TextUtils.isEmpty(item.getImage()) ? null : item.getImage().replaceAll(" ", "%20");

        Picasso.with(context).load(imageUrl).fit().centerCrop().placeholder(R.drawable.transparent).into(holder.imageIcon);

        //For Setting Click
        holder.viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is sent. The receiver has to look it up in the same list the
                // adapter displays.
                ViewAllCatClickListener.getInstance().changeState(position);
            }
        });


        //For Image Click
        holder.imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting a listener makes the image clickable, so its taps no longer reach the
                // card. It therefore reports the same position itself.
                ViewAllCatClickListener.getInstance().changeState(position);
            }
        });

    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.viewall_item_adapter, parent, false);
        return new SearchAdapter.ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout viewAllLayout;
        CardView cardView;
        ImageView imageIcon;
        TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageIcon = itemView.findViewById(R.id.imgIcon);
            titleText = itemView.findViewById(R.id.txtTitle);
            viewAllLayout = itemView.findViewById(R.id.viewallLayOut);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
