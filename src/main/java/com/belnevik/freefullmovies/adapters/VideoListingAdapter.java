/*
 * Backs a ListView of Video rows and loads thumbnails with Universal Image Loader. A row shows
 * either a plain video or a redirection entry. A plain video takes its title and description from
 * the Video, and its thumbnail URL is built from Constant.videoThumbUrl and the video id. A
 * redirection entry uses the redirection name and image. Recycled rows keep their view lookups in
 * an LVHolder tag. Load callbacks toggle a per-row progress bar, and taps send the position to the
 * VideoClickListener singleton.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.belnevik.freefullmovies.R;
import com.belnevik.freefullmovies.listeners.VideoClickListener;
import com.belnevik.freefullmovies.models.LVHolder;
import com.belnevik.freefullmovies.models.Video;
import com.belnevik.freefullmovies.utils.Constant;

import java.util.ArrayList;

public class VideoListingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Video> videoItem;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public VideoListingAdapter(Context context,ArrayList<Video> videoItem) {
		super();
		this.videoItem = videoItem;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoader.getInstance();
    	// Initialises the shared ImageLoader singleton with a default configuration for this
    	// context. This must happen before displayImage is called in getView.
    	imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    	// Disk caching lets recycled rows show already downloaded thumbnails without fetching them
    	// again.
    	options = new DisplayImageOptions.Builder().cacheOnDisc().build();
	}

	public int getCount() {
		return videoItem.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the Video. Callers that need the item must index
		// videoItem with it.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// Inflates and builds a holder only when the ListView has no recycled view. Otherwise the
		// holder stored in the tag is reused.
		if (view == null) {

			view = inflater.inflate(R.layout.video_item_row, null);

			LVHolder holder = new LVHolder();

			holder.videoTitle = (TextView) view.findViewById(R.id.videoTitle);
			holder.videoThumb = (ImageView) view.findViewById(R.id.videoThumb);
			holder.videoDescription = (TextView) view.findViewById(R.id.videoDescription);
			holder.videoPublishAt = (TextView) view.findViewById(R.id.videoPublishAt);
			holder.videoProgress = (ProgressBar) view.findViewById(R.id.videoProgress);
			holder.relativeLayout1 = (RelativeLayout) view.findViewById(R.id.relativeLayout1);

			
			view.setTag(holder);
		}

		final LVHolder holder = (LVHolder) view.getTag();
		
		String imageUrl = "";
		
		// getIsRedirection must be non-null. "0" means a plain video, and any other value is
		// treated as a redirection entry.
		if(videoItem.get(position).getIsRedirection().equals("0")){
			
			holder.videoTitle.setText(videoItem.get(position).getVideoTitle());
			holder.videoDescription.setText(videoItem.get(position).getVideoDescription());
			
			// For example, a video id "abc123" gives Constant.videoThumbUrl +
			// "abc123/hqdefault.jpg".
			imageUrl = Constant.videoThumbUrl + videoItem.get(position).getVideoId() + "/hqdefault.jpg";
			
		}else{

			holder.videoTitle.setText(videoItem.get(position).getRedirectionName());
			// Cleared explicitly because a recycled row may still show the previous video's
			// description.
			holder.videoDescription.setText("");
			
			imageUrl = videoItem.get(position).getRedirectionImage();
			
		}
		
		// A new listener is set on every bind, so a recycled row reports its current position and
		// not the one from its earlier use.
		holder.relativeLayout1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				VideoClickListener.getInstance().changeState(position);
				
			}
		});
		
		// The progress bar shows when loading starts and hides on completion, cancellation or
		// failure. On failure the launcher icon replaces the thumbnail.
		imageLoader.displayImage(imageUrl, holder.videoThumb, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String arg0, View arg1) {
            	 holder.videoProgress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
            	holder.videoProgress.setVisibility(View.GONE);
            }
            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
            	holder.videoProgress.setVisibility(View.GONE);
            }
            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
            	holder.videoProgress.setVisibility(View.GONE);
            	holder.videoThumb.setImageResource(R.drawable.ic_launcher);
            }
        }, new ImageLoadingProgressListener() {

			@Override
			public void onProgressUpdate(String arg0, View arg1, int arg2, int arg3) {}
        });


		return view;
	}
	
	 
}
