package com.belnevik.freefullmovies;

import static com.belnevik.freefullmovies.HomeScreenActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity (a fragment) hosted in HomeScreenActivity's content_frame, built from the host's "data" extra. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void sectionsComeFromTheDataExtraAndViewAllOpensTheSectionsItems() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class)
                .putExtra("search_bar", "1").putExtra("data", TestSupport.configuration());
        HomeScreenActivity activity = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        MainActivity fragment = new MainActivity();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();

        // Rows: slider, text, new (trending), featured, comedy, crime, action.
        RecyclerView sections = fragment.getView().findViewById(R.id.homeScreenList);
        assertEquals(7, sections.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(i, sections.getAdapter().getItemViewType(i));
        }
        assertEquals(3, ((ViewPager) row(sections, 0).findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) row(sections, 2).findViewById(R.id.trendingList)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) row(sections, 3).findViewById(R.id.featureList)).getAdapter().getItemCount());
        // Slider entries are section items too: 103 is a comedy, 101 an action title.
        assertEquals(2, ((RecyclerView) row(sections, 4).findViewById(R.id.comedyList)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) row(sections, 6).findViewById(R.id.actionList)).getAdapter().getItemCount());

        row(sections, 4).findViewById(R.id.textViewAllOne).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideosAllActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Comedy", next.getStringExtra("genreName"));
        assertEquals("103 205", ids());
        VideosAllActivity all = Robolectric.buildActivity(VideosAllActivity.class, next).setup().get();
        assertEquals("Comedy:", ((TextView) all.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.trendingList)).getAdapter().getItemCount());

        // The shared list is emptied before the next section's items go in.
        row(sections, 3).findViewById(R.id.textViewAllFeature).performClick();
        assertEquals("Feature Movies", shadowOf(activity).getNextStartedActivity().getStringExtra("genreName"));
        assertEquals("201 210", ids());
    }

    private static String ids() {
        StringBuilder ids = new StringBuilder();
        for (Categories_Model m : Constant.commonCatArrayList) {
            ids.append(ids.length() > 0 ? " " : "").append(m.getItem_ID());
        }
        return ids.toString();
    }
}
