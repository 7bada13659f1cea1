/*
 * Pages through RedirectionModel banners in a ViewPager, each page being one Picasso-loaded image.
 * Pages are inflated on demand in instantiateItem and removed in destroyItem, and the page view
 * itself serves as the key object. A tap sends a type code and fields from the model to the
 * SliderClickCallbackListener singleton: 0 for a redirection, 1 for a single video, 2 for a
 * playlist. Nothing is saved or restored across state changes.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.belnevik.freefullmovies.R;
import com.belnevik.freefullmovies.listeners.SliderClickCallbackListener;
import com.belnevik.freefullmovies.models.RedirectionModel;

import java.util.ArrayList;

public class SlidingAdapter extends PagerAdapter {

    private ArrayList<RedirectionModel> imageModelArrayList;
    private LayoutInflater inflater;
    private Context context;

    public SlidingAdapter(Context context, ArrayList<RedirectionModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the inflated view as its key
        // object.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches the View that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    //Slider Click
    @Override
    public Object instantiateItem(ViewGroup view, final int position) {

        View imageLayout = inflater.inflate(R.layout.sliderlayoutitem, view, false);

        final ImageView imageView = imageLayout.findViewById(R.id.image);

        // appImage must be non-null. Only spaces are encoded as %20.
        String imageUrl = imageModelArrayList.get(position).appImage.replaceAll(" ","%20");

        Picasso.with(context).load(imageUrl).fit().centerCrop().placeholder(R.drawable.transparent_image).into(imageView);

        //Image Click: redirection, single video or playlist
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 // Flags are checked in order and the first one equal to "1" wins. For example, a
                 // model with both isSliderRedirection and isSliderPlaylist set to "1" reports
                 // type 0. If no flag is "1", the tap does nothing. Unused arguments are sent as
                 // "".
                 if ((imageModelArrayList.get(position).isSliderRedirection).equals("1")) {
                     SliderClickCallbackListener.getInstance().changeState(0,
                             imageModelArrayList.get(position).sliderRedirectionCode, "", "", position);
                 } else if ((imageModelArrayList.get(position).isSingalSliderVideo).equals("1")) {
                     SliderClickCallbackListener.getInstance().changeState(1,
                             imageModelArrayList.get(position).sliderRedirectionCode,
                             imageModelArrayList.get(position).singalSliderVideoURL, "", position);
                 } else if ((imageModelArrayList.get(position).isSliderPlaylist).equals("1")) {
                     SliderClickCallbackListener.getInstance().changeState(2,
                             imageModelArrayList.get(position).sliderRedirectionCode,
                             imageModelArrayList.get(position).sliderPlaylistCode,
                             imageModelArrayList.get(position).maxRecords, position);
                 }

            }
        });

        // The page was inflated with attachToRoot false, so it must be added to the container here
        // before it is returned as the key.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // null means no pager state is saved, matching the empty restoreState above.
        return null;
    }

}
