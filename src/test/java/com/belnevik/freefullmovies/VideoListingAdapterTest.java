/*
 * Puts a VideoListingAdapter over a plain video and a redirection entry into a ListView that is an
 * activity's content. The test then checks what getView binds into each row's LVHolder, including
 * the fallback image after a failed load and the cleared text when a row is reused. It also checks
 * that a tap reaches the VideoClickListener singleton with the row's position. Network downloads
 * in the image loader and the click listener are shared singletons, so the test sets both and
 * restores them in a finally block.
 */
package com.belnevik.freefullmovies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.belnevik.freefullmovies.adapters.VideoListingAdapter;
import com.belnevik.freefullmovies.listeners.VideoClickListener;
import com.belnevik.freefullmovies.models.LVHolder;
import com.belnevik.freefullmovies.models.Video;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** adapters.VideoListingAdapter binding rows into a ListView of an activity. */
@RunWith(RobolectricTestRunner.class)
public class VideoListingAdapterTest {

    @Test
    public void bindsPlainAndRedirectionRowsAndReportsTaps() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // With the list as the content view, getView has a real parent to inflate against.
        activity.setContentView(list);
        Video plain = new Video("yt000000202", "Harbor Run", "", "0", "0");
        plain.setVideoDescription("A chase along the harbour.");
        Video partner = new Video("", "", "", "1", "0");
        partner.setRedirectionName("Partner App");
        partner.setRedirectionImage("http://127.0.0.1:18765/catalog?image=101.png");
        VideoListingAdapter adapter = new VideoListingAdapter(activity, new ArrayList<>(Arrays.asList(plain, partner)));
        list.setAdapter(adapter);
        // A one-element array lets the anonymous listener write the tapped position back to the
        // test.
        final int[] tapped = {-1};
        // The listener lives on a process-wide singleton, which is why the finally block clears it
        // again.
        VideoClickListener.getInstance().setListener(new VideoClickListener.CustomStateVideoClickListener() {
            @Override
            public void stateChangedVideo(int position) {
                tapped[0] = position;
            }
        });
        // No thumbnail is fetched from outside: loads fail at once and the row shows its fallback.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        try {
            assertEquals(2, adapter.getCount());
            // Passing null as the convertView makes the adapter inflate a new row and store its
            // holder as the tag.
            View plainRow = adapter.getView(0, null, list);
            final LVHolder row = (LVHolder) plainRow.getTag();
            assertEquals("Harbor Run", row.videoTitle.getText().toString());
            assertEquals("A chase along the harbour.", row.videoDescription.getText().toString());
            // Right after binding, the progress view is still showing, because the image load has
            // not finished.
            assertEquals(View.VISIBLE, row.videoProgress.getVisibility());
            // The load fails off the main thread. waitFor idles the main looper until the row
            // hides its progress view or 15 seconds pass.
            TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return row.videoProgress.getVisibility() == View.GONE;
                }
            });
            // A failed load leaves the ic_launcher resource in the thumbnail.
            assertEquals(R.drawable.ic_launcher, shadowOf(row.videoThumb.getDrawable()).getCreatedFromResId());

            // The plain row's view, recycled for the redirection, keeps none of its description.
            LVHolder redirection = (LVHolder) adapter.getView(1, plainRow, list).getTag();
            assertEquals("Partner App", redirection.videoTitle.getText().toString());
            // The description must be set to empty here, or the reused view would still show the
            // plain video's text.
            assertEquals("", redirection.videoDescription.getText().toString());
            redirection.relativeLayout1.performClick();
            // The click on the row layout reports the adapter position, 1, to the listener.
            assertEquals(1, tapped[0]);
        } finally {
            // Re-enabling downloads keeps the setting from leaking into other tests that use the
            // same ImageLoader singleton.
            ImageLoader.getInstance().denyNetworkDownloads(false);
            VideoClickListener.getInstance().setListener(null);
        }
    }
}
