/*
 * Binds Categories_Model items into related-video rows, each with a title and a Picasso-loaded
 * image. The title is shown only when the shared AllElementsActivity.is_shown_name flag equals
 * "0". Taps on the row, the image or the play button all send the adapter position to the
 * RelatedClickListener singleton. Whoever observes that listener must map the position back to the
 * same list this adapter displays.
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

public class ReleatedVideosAdapter extends RecyclerView.Adapter<ReleatedVideosAdapter.ViewHolder> {
    /**
     * Kept as the caller's list object. Later changes by the owner appear only after a notify call
     * on this adapter.
     */
    List<Categories_Model> items;
    Context context;

    public ReleatedVideosAdapter(Context context, List<Categories_Model> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReleatedVideosAdapter.ViewHolder holder, final int position) {
        final Categories_Model item = items.get(position);

        // is_shown_name must be non-null or this throws NullPointerException. Any value other than
        // "0" hides the title with GONE, so it also takes no layout space.
        if ((AllElementsActivity.is_shown_name).equals("0")) {
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

         holder.titleText.setText(item.getName());

        // A null or empty image skips loading. Only spaces are encoded, so "my pic.jpg" becomes
        // "my%20pic.jpg" and other characters pass through unchanged.
        if (!TextUtils.isEmpty(item.getImage())){
            String imageUrl = item.getImage().replaceAll(" ", "%20");
            Picasso.with(context).load(imageUrl).fit().placeholder(R.drawable.transparent_image).into(holder.imageIcon);
        }

        //For Setting Click
        holder.videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is sent. The row, image and play button send
                // the same value, so each of them opens the same item.
                RelatedClickListener.getInstance().changeState(position);
            }
        });

        //For Image Click
        holder.imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelatedClickListener.getInstance().changeState(position);
            }
        });

        //For PlayButton Icon
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelatedClickListener.getInstance().changeState(position);
            }
        });

    }

    @Override
    public ReleatedVideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // applies the layout params from the XML root.
        View v = LayoutInflater.from(context).inflate(R.layout.relatedvideos_items, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout videosLayout;
        ImageView imageIcon,playButton;
        TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageIcon = itemView.findViewById(R.id.imgIcon);
            playButton = itemView.findViewById(R.id.playButton);
            titleText = itemView.findViewById(R.id.txtTitle);
            videosLayout = itemView.findViewById(R.id.videosLayOut);
        }
    }
}
