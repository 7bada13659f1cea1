/*
 * Binds Categories_Model items to most-viewed rows with a title, an image and a play button. A tap
 * on any of the three sends the row's bind-time position to the RelatedClickListener singleton.
 * Title visibility follows AllElementsActivity.is_shown_name, where "0" means shown and any other
 * value hides the title.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;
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
import com.belnevik.freefullmovies.listeners.RelatedClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.List;

public class MostViewedAdapter extends RecyclerView.Adapter<MostViewedAdapter.ViewHolder> {
    List<Categories_Model> items;
    Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image, playButton;
        RelativeLayout videosLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imgIcon);
            playButton = itemView.findViewById(R.id.playButton);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            videosLayout = itemView.findViewById(R.id.videosLayOut);
        }
    }

    public MostViewedAdapter(Context context, List<Categories_Model> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MostViewedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the mostviewed_itemadapter layout, which must contain imgIcon, playButton, txtTitle
        // and videosLayOut for the holder's lookups.
        View view = LayoutInflater.from(context).inflate(R.layout.mostviewed_itemadapter, parent, false);
        return new MostViewedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MostViewedAdapter.ViewHolder holder, final int position) {
        final Categories_Model item = items.get(position);
        if (AllElementsActivity.is_shown_name.equals("0")) {
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        holder.title.setText(item.getName());
        final String imagePath = item.getImage();
        // For a null or empty path no Picasso request is made and the ImageView is left as it was.
        // LatestItemAdapter instead loads null so that the placeholder shows.
        if (!TextUtils.isEmpty(imagePath)) {
            // Only spaces are encoded, each as %20, so "a b.jpg" becomes "a%20b.jpg".
            final String img_url = imagePath.replaceAll(" ", "%20");
            Picasso.with(context)
                    .load(img_url)
                    .fit()
                    .placeholder(R.drawable.transparent_image)
                    .into(holder.image);
        }
        // Three listeners sending the same position make the row, the image and the play button a
        // single tap target.
        holder.videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelatedClickListener.getInstance().changeState(position);
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelatedClickListener.getInstance().changeState(position);
            }
        });
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelatedClickListener.getInstance().changeState(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
