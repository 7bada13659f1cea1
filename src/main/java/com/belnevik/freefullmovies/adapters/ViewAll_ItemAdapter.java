/*
 * Lists every Categories_Model item of a category as cards with a center-cropped Picasso image and
 * an optional title. The title is shown only when AllElementsActivity.is_shown_name equals "0".
 * Taps on the card layout or the image both send the position to the ViewAllCatClickListener
 * singleton. It uses the same row layout as SearchAdapter but has no filtering.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belnevik.freefullmovies.AllElementsActivity;
import com.belnevik.freefullmovies.R;
import com.belnevik.freefullmovies.listeners.ViewAllCatClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.List;

public class ViewAll_ItemAdapter extends RecyclerView.Adapter<ViewAll_ItemAdapter.ViewHolder> {
    List<Categories_Model> items;
    Context context;

    public ViewAll_ItemAdapter(Context context, List<Categories_Model> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewAll_ItemAdapter.ViewHolder holder, final int position) {
        final Categories_Model item = items.get(position);

        // is_shown_name must be non-null. Any value other than "0" hides the title with GONE, so
        // it takes no space.
        if ((AllElementsActivity.is_shown_name).equals("0")) {
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        holder.titleText.setText(item.getName());
        // getImage must be non-null because there is no empty check here. Only spaces are encoded.
        String imageUrl = item.getImage().replaceAll(" ", "%20");

        // fit waits until the ImageView is measured and scales to its size, and centerCrop fills
        // it by cropping the overflow.
        Picasso.with(context).load(imageUrl).fit().centerCrop().placeholder(R.drawable.transparent).into(holder.imageIcon);

        //For Setting Click
        holder.viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card and the image send the same position, so either one opens the same
                // item.
                ViewAllCatClickListener.getInstance().changeState(position);
            }
        });


        //For Image Click
        holder.imageIcon.setOnClickListener(new View.OnClickListener() {
            // Setting a listener makes the image clickable, so its taps no longer reach the card;
            // it therefore sends the position itself.
            @Override
            public void onClick(View view) {
                ViewAllCatClickListener.getInstance().changeState(position);
            }
        });

    }

    @Override
    public ViewAll_ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.viewall_item_adapter, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Looks up the four row views once per inflated row.
     */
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
