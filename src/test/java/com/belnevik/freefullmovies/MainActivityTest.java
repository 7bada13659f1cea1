/*
 * Checks MainActivity, a fragment placed in HomeScreenActivity's content_frame. The first test
 * edits one item's addresses, hosts the fragment and walks its seven rows. It then follows two
 * View All links into VideosAllActivity, reading what each link left in the shared
 * Constant.commonCatArrayList. The second test finds the java.util.Timer threads the sliders
 * start, by comparing the sets of live threads before and after hosting, and waits for them to end
 * once the fragment is removed. Rows are scrolled into view with HomeScreenActivityTest.row.
 */
package com.belnevik.freefullmovies;

import static com.belnevik.freefullmovies.HomeScreenActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.Constant;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity (a fragment) hosted in HomeScreenActivity's content_frame, built from the host's "data" extra. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Hosts the fragment in HomeScreenActivity's content_frame, with the given configuration as the "data" extra. */
    private static MainActivity host(String data) {
        // Only search_bar and data are set on the host's intent; the fragment takes its sections
        // from data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class)
                .putExtra("search_bar", "1").putExtra("data", data);
        HomeScreenActivity activity = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        MainActivity fragment = new MainActivity();
        // The fragment replaces whatever the host put in content_frame; idling the looper lets the
        // commit and first layout finish before the fragment is returned.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void sectionsComeFromTheDataExtraAndViewAllOpensTheSectionsItems() throws Exception {
        // Item 210 (featured) gets a video address of its own beside its slider address.
        JSONObject data = new JSONObject(TestSupport.configuration());
        JSONArray categories = data.getJSONArray("Categories");
        for (int i = 0; i < categories.length(); i++) {
            // Item 210 is matched by its item_ID string and gets both address fields; the last
            // checks of the first test read them back from the shared list.
            if (categories.getJSONObject(i).getString("item_ID").equals("210")) {
                categories.getJSONObject(i).put("single_video_url", "http://127.0.0.1:18765/media/movie-2.mp4")
                        .put("singal_slider_video_url", "http://127.0.0.1:18765/media/movie-3.mp4");
            }
        }
        MainActivity fragment = host(data.toString());
        HomeScreenActivity activity = (HomeScreenActivity) fragment.getActivity();

        // Rows: slider, text, new (trending), featured, comedy, crime, action.
        RecyclerView sections = fragment.getView().findViewById(R.id.homeScreenList);
        // Seven rows, and each position's view type equals its index, so each row has a layout
        // type of its own.
        assertEquals(7, sections.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(i, sections.getAdapter().getItemViewType(i));
        }
        // The slider row's pager holds three pages.
        assertEquals(3, ((ViewPager) row(sections, 0).findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) row(sections, 2).findViewById(R.id.trendingList)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) row(sections, 3).findViewById(R.id.featureList)).getAdapter().getItemCount());
        // Slider entries are section items too: 103 is a comedy, 101 an action title.
        assertEquals(2, ((RecyclerView) row(sections, 4).findViewById(R.id.comedyList)).getAdapter().getItemCount());
        // The crime row at position 5 is not checked; the action row holds three items.
        assertEquals(3, ((RecyclerView) row(sections, 6).findViewById(R.id.actionList)).getAdapter().getItemCount());

        // View All on the comedy row puts that section's items into Constant.commonCatArrayList
        // and starts VideosAllActivity with the section's genre name.
        row(sections, 4).findViewById(R.id.textViewAllOne).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideosAllActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Comedy", next.getStringExtra("genreName"));
        assertEquals("103 205", ids());
        // Building VideosAllActivity from the captured intent shows it lists the two items in the
        // shared list and puts the genre and a colon in its heading.
        VideosAllActivity all = Robolectric.buildActivity(VideosAllActivity.class, next).setup().get();
        assertEquals("Comedy:", ((TextView) all.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.trendingList)).getAdapter().getItemCount());

        // The shared list is emptied before the next section's items go in.
        row(sections, 3).findViewById(R.id.textViewAllFeature).performClick();
        // The featured row's link passes the label Feature Movies as its genre name.
        assertEquals("Feature Movies", shadowOf(activity).getNextStartedActivity().getStringExtra("genreName"));
        // Only 201 and 210 are left, so comedy's 103 and 205 were removed first; 210 sits at index
        // 1, which the next two checks read.
        assertEquals("201 210", ids());
        // Both edited addresses reach the shared list, so View All carries these fields over from
        // the data extra.
        assertEquals("http://127.0.0.1:18765/media/movie-2.mp4", Constant.commonCatArrayList.get(1).getSingle_video_url());
        assertEquals("http://127.0.0.1:18765/media/movie-3.mp4", Constant.commonCatArrayList.get(1).getSingal_slider_video_url());
    }

    @Test
    public void slidersStopTheirTimersWhenTheirViewsGo() throws Exception {
        // The home grid, built from the stored configuration, has a slider too; replacing it with
        // the fragment takes the grid's view away.
        TestSupport.storeConfiguration(RuntimeEnvironment.getApplication(), TestSupport.configuration());
        // Threads alive before hosting are left out, so started holds only timers created while
        // the host and fragment came up: the home grid's slider and the fragment's.
        Set<Thread> before = timers();
        MainActivity fragment = host(TestSupport.configuration());
        final Set<Thread> started = timers();
        started.removeAll(before);
        // At least one timer must have started, or the wait below would pass with nothing to stop.
        assertFalse(started.isEmpty());
        // commitNow removes the fragment at once, so its view is gone before the wait begins.
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Polls until none of the started threads is alive; a slider timer still running would
        // keep the condition false.
        TestSupport.waitFor(() -> {
            Set<Thread> live = timers();
            live.retainAll(started);
            return live.isEmpty();
        });
    }

    /** The live threads of java.util.Timer, which the sliders advance by. */
    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread Timer- followed by a serial number when no name is
            // given, so the prefix picks out those threads.
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /**
     * Item ids in Constant.commonCatArrayList, space-separated in list order, so a list can be
     * compared as one string.
     */
    private static String ids() {
        StringBuilder ids = new StringBuilder();
        for (Categories_Model m : Constant.commonCatArrayList) {
            ids.append(ids.length() > 0 ? " " : "").append(m.getItem_ID());
        }
        return ids.toString();
    }
}
