/*
 * Robolectric tests of the drama home screen. The first test checks that there is one tab and one
 * ViewPager2 page per drama category, that each page lists only that category's dramas, and that
 * tapping a row starts the detail activity with that drama's id. The second test opens two dramas
 * through the detail activity and reads the watch history on the main screen's first tab. Both
 * tests call startSdk before any drama view is built. Both read started intents with nextStarted,
 * which takes them one at a time in the order they were started.
 */
package com.bellalix.template.module.drama;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bellalix.template.R;
import com.bellalix.template.pangrowth.drama.DramaDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BackendRule;

import static com.bellalix.template.pangrowth.DramaTestKit.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DramaHomeFragmentTest {
    /**
     * JUnit applies this rule around each test, so every test in the class runs with it in place.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /** Tab 390: one tab and page per category of the SDK's dramas, each page listing just that category. */
    @Test
    public void onePagePerCategoryWithItsDramas() {
        startSdk();
        DramaHomeFragment home = DramaHomeFragment.newInstance();
        AppCompatActivity activity = host(home);
        // The history strip starts hidden because nothing has been watched yet in this test.
        assertEquals(View.GONE, activity.findViewById(R.id.drama_home_history).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.drama_home_tabs);
        ViewPager2 pager = activity.findViewById(R.id.drama_home_pager);
        String[] categories = {"Romance", "Mystery", "Family"};
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("Autumn Letters", "Second Spring Cafe"),
                Arrays.asList("The Harbor Clock", "Midnight Ledger"),
                Arrays.asList("Glass Orchard", "The Lost Compass"));
        // Three tabs are expected, one per category in the order Romance, Mystery, Family.
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < categories.length; i++) {
            assertEquals(categories[i], tabs.getTabAt(i).getText().toString());
            // The page is switched without a smooth scroll, and idle(500) lets the page attach and
            // bind its list before the list is read.
            pager.setCurrentItem(i, false);
            idle(500);
            // With default item ids, FragmentStateAdapter tags the fragment at position i as "f" +
            // i, so page 2 is found under "f2".
            Fragment page = home.getChildFragmentManager().findFragmentByTag("f" + i);
            assertTrue(page instanceof DramaHomeInnerFragment);
            RecyclerView list = page.requireView().findViewById(R.id.drama_inner_list);
            List<String> titles = new ArrayList<>();
            // Only the rows laid out as children are read, and every row must carry the category
            // of its page as its type label.
            for (int k = 0; k < list.getChildCount(); k++) {
                titles.add(((TextView) list.getChildAt(k).findViewById(R.id.tv_drama_title)).getText().toString());
                assertEquals(categories[i],
                        ((TextView) list.getChildAt(k).findViewById(R.id.tv_drama_type)).getText().toString());
            }
            assertEquals(expected.get(i), titles);
        }

        // a tap on a drama opens it
        RecyclerView list = home.getChildFragmentManager().findFragmentByTag("f2").requireView()
                .findViewById(R.id.drama_inner_list);
        // Row 1 of page "f2" is "The Lost Compass" in the expected Family list, and the started
        // intent must carry id 3002.
        list.getChildAt(1).performClick();
        Intent open = nextStarted();
        assertEquals(DramaDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3002L, open.getLongExtra(DramaDetailActivity.EXTRA_DRAMA_ID, 0));
    }

    /** Two dramas watched: the drama home in MainActivity lists them newest first, with covers; a tap opens one. */
    @Test
    public void watchedDramasListedNewestFirst() throws Exception {
        startSdk();
        // Drama 1001 is opened first and 2001 second. Each start intent is taken from the queue
        // and built into a real activity, which records it as watched.
        for (long id : new long[] {1001L, 2001L}) {
            DramaDetailActivity.start(RuntimeEnvironment.getApplication(), id);
            Robolectric.buildActivity(DramaDetailActivity.class, nextStarted()).setup();
            idle(500);
        }
        RecyclerView history = mainTab(0).requireView().findViewById(R.id.drama_home_history);
        assertEquals(2, history.getChildCount());
        // The newest is listed first: row 0 is the drama opened second (2001) and row 1 is the one
        // opened first (1001).
        assertNotNull(find(history.getChildAt(0), "The Harbor Clock"));
        assertNotNull(find(history.getChildAt(1), "Autumn Letters"));
        assertNotNull(find(history.getChildAt(1), "Watched 1 of 24"));
        // The cover image arrives asynchronously, so await polls until the ImageView has a
        // drawable.
        assertTrue(await(() -> ((ImageView) history.getChildAt(0).findViewById(R.id.iv_cover)).getDrawable() != null));

        history.getChildAt(0).performClick();
        // Tapping the newest row opens 2001, the drama watched last.
        assertEquals(2001L, nextStarted().getLongExtra(DramaDetailActivity.EXTRA_DRAMA_ID, 0));
    }
}
