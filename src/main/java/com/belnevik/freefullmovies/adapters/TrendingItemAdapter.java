/*
 * Binds trending Categories_Model items to cards with a title and a Picasso-loaded, center-cropped
 * image. Unlike the adapters that read is_shown_name, the title is always visible. Tapping the
 * card sends the position together with Categories_Model.TRENDING_TYPE to the
 * MainScreenClickListener singleton. That lets a shared receiver tell which list the position
 * refers to.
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

public class TrendingItemAdapter extends RecyclerView.Adapter<TrendingItemAdapter.ViewHolder> {
List<Categories_Model> items;
Context context;

public TrendingItemAdapter(Context context, List<Categories_Model> items) {
        this.items = items;
        this.context = context;
}

@Override
public int getItemCount() {
        return items.size();
}

@Override
public void onBindViewHolder(TrendingItemAdapter.ViewHolder holder, final int position) {
final Categories_Model item = items.get(position);

        holder.titleText.setText(item.getName());

        // getImage must be non-null because there is no empty check here. Spaces become %20.
        String imageUrl = item.getImage().replaceAll(" ", "%20");

        Picasso.with(context).load(imageUrl).fit().centerCrop().placeholder(R.drawable.transparent_image).into(holder.imageIcon);

        //For Setting Click
        holder.featureLayout.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        // The type tag tells the shared listener to resolve the position against the trending
        // list.
        MainScreenClickListener.getInstance().changeState(position, Categories_Model.TRENDING_TYPE);
        }
        });

        }

@Override
public TrendingItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.trending_items, parent, false);
        return new ViewHolder(v);
        }

/**
 * Caches the three row views looked up once per inflated row.
 */
public static class ViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout featureLayout;
    ImageView imageIcon;
    TextView titleText;

    public ViewHolder(View itemView) {
        super(itemView);
        imageIcon = itemView.findViewById(R.id.imgIcon);
        titleText = itemView.findViewById(R.id.txtTitle);
        featureLayout = itemView.findViewById(R.id.featureLayOut);
    }
}
}
