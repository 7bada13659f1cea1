/*
 * Binds Categories_Model items to tiles showing a title and a Picasso-loaded image. Each tile tap
 * sends the item's position and a section code to the MainScreenClickListener singleton. The
 * section code is fixed for each instance by the constructor that built it.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belnevik.freefullmovies.R;
import com.belnevik.freefullmovies.listeners.MainScreenClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.List;

public class Feature_Adpater extends RecyclerView.Adapter<Feature_Adpater.ViewHolder> {
    List<Categories_Model> items;
    Context context;
    /**
     * Fixed at construction and sent with every tap; it is FEATURE_TYPE unless the protected
     * constructor is given another value.
     */
    private int sectionCode;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imgIcon);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            layout = (RelativeLayout) itemView.findViewById(R.id.featureLayOut);
        }
    }

    /**
     * Public entry used by CategoriesItemAdapter; it delegates with FEATURE_TYPE as the section
     * code.
     */
    public Feature_Adpater(Context context, List<Categories_Model> items) {
        this(context, items, Categories_Model.FEATURE_TYPE);
    }

    /**
     * sectionCode is the code sent with a tapped position: 3 here, 4 to 6 for Cat_One_Adapter,
     * Cat_Two_Adapter and Cat_Three_Adapter.
     */
    protected Feature_Adpater(Context context, List<Categories_Model> items, int sectionCode) {
        this.items = items;
        this.context = context;
        this.sectionCode = sectionCode;
    }

    @Override
    public Feature_Adpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.feature_items, parent, false);
        return new Feature_Adpater.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Feature_Adpater.ViewHolder holder, final int position) {
        final Categories_Model item = items.get(position);
        holder.title.setText(item.getName());
        // Only spaces are encoded: "my poster.jpg" becomes "my%20poster.jpg", and all other
        // characters pass through unchanged.
        final String img_url = item.getImage().replaceAll(" ", "%20");

        // fit() waits for the ImageView to be measured and sizes the image to it, and centerCrop
        // fills the view and trims the overflow. The transparent placeholder shows until the load
        // finishes.
        Picasso.with(context)
                .load(img_url)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.transparent_image)
                .into(holder.image);

        // The position is captured at bind time, so a tap reports the index this tile had when it
        // was last bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the bound position with the section code, the same code the section's
                // "view all" label sends.
                MainScreenClickListener.getInstance().changeState(position,sectionCode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
