/*
 * Shows genre names as cards, with each title tinted a colour picked at random from the
 * androidcolors array. A tap on a card sends that genre's name to the GenreClickListener
 * singleton.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.freefullmovies.R;
import com.belnevik.freefullmovies.listeners.GenreClickListener;

import java.util.List;
import java.util.Random;

public class GenreItemAdapter extends RecyclerView.Adapter<GenreItemAdapter.ViewHolder> {
    List<String> items;
    Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RelativeLayout videosLayout, cardLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            videosLayout = itemView.findViewById(R.id.videosLayOut);
            cardLayout = itemView.findViewById(R.id.cardslayout);
        }
    }

    public GenreItemAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The array is read on every bind and must not be empty, because Random.nextInt(0) throws
        // IllegalArgumentException.
        final int[] filters = context.getResources().getIntArray(R.array.androidcolors);
        // A new colour is picked on each bind, so a row scrolled out and back in can return in a
        // different colour. With 5 colours, nextInt(5) gives an index from 0 to 4.
        Random rn = new Random();
        int randomFilter = filters[rn.nextInt(filters.length)];

        final String item = items.get(position);
        holder.title.setText(item);
        holder.title.setTextColor(randomFilter);

        // Only videosLayout takes taps, and the listener sends the genre string itself rather than
        // its position.
        holder.videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GenreClickListener.getInstance().changeState(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GenreItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.genre_item_adapter, parent, false);
        return new ViewHolder(view);
    }
}
