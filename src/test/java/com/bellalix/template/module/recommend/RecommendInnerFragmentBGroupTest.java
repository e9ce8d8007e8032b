/*
 * Robolectric tests in which RecommendInnerFragmentBGroup plays a drama through the SDK, which
 * DramaTestKit.startSdk starts and checks before every test. One test reaches the fragment as a
 * MainActivity tab. The other hosts a fresh instance directly, then detaches and reattaches it.
 * Both tap the shown "Complete" view and expect CashDoubleActivity to start. Started Intents are
 * read from the application's shadow, and older ones are drained first so that the next Intent
 * seen comes from the completion.
 */
package com.bellalix.template.module.recommend;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bellalix.template.R;
import com.bellalix.template.module.funactivity.activity.CashDoubleActivity;
import com.bellalix.template.pangrowth.drama.DramaDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendRule;

import static com.bellalix.template.pangrowth.DramaTestKit.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RecommendInnerFragmentBGroupTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void setUp() throws Exception {
        startSdk();
    }

    /** Tab 391 opened in MainActivity: the first page plays the first drama, its completion is reported and the
     * reward offered to double. */
    @Test
    public void completionReportsWatchAndOpensCashDoubleWithReward() throws Exception {
        // Index 1 is the second tab; mainTab waits up to 5 s for the served tabs before tapping
        // it.
        View root = mainTab(1).requireView();
        assertEquals("Autumn Letters", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.tv_episode)).getText().toString().contains("24"));
        // Drains the Intents queued during startup, so the wait below sees only the one the
        // completion starts.
        while (nextStarted() != null) { }

        // find matches only TextViews that are shown, so a hidden "Complete" text would not count.
        View complete = find(root, "Complete");
        assertNotNull("the draw widget plays in fl_container", complete);
        complete.performClick();
        // await peeks without consuming, so nextStarted on the next line still gets the Intent.
        assertTrue(await(() -> peekStarted() != null));
        Intent cash = nextStarted();
        assertEquals(CashDoubleActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals(1, cash.getIntExtra("cash_double_type", 0));
        assertEquals(0.3, cash.getDoubleExtra("cash_double_amount", 0), 1e-9);

        // "continue" opens the drama now playing in its detail page
        root.findViewById(R.id.iv_btn_next).performClick();
        Intent detail = nextStarted();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 1001 is the source id of the drama playing, the same one the second test gives its bean.
        assertEquals(1001L, detail.getLongExtra(DramaDetailActivity.EXTRA_DRAMA_ID, 0));
    }

    /** The page's view is destroyed and made again while the page lives on (paged away and back): it plays again. */
    @Test
    public void recreatedViewPlaysTheDramaAgain() throws Exception {
        RecDramaBeanWrapper.RecDramaBean bean = new RecDramaBeanWrapper.RecDramaBean();
        bean.setSourceId(1001);
        bean.setTitle("Autumn Letters");
        RecommendInnerFragmentBGroup page = RecommendInnerFragmentBGroup.Companion.newInstance(bean, 0, 391, "recommend");
        host(page);
        // Waits until the first view has its player showing "Complete" before the view is torn
        // down.
        assertTrue(await(() -> find(page.requireView(), "Complete") != null));

        FragmentManager fm = page.getParentFragmentManager();
        // commitNow makes the detach and attach synchronous: the fragment's view is destroyed and
        // recreated while the instance lives on.
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        // Half a second of looper time lets the new view start playback before it is checked.
        idle(500);
        View root = page.requireView();
        assertEquals("Autumn Letters", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        while (nextStarted() != null) { }
        find(root, "Complete").performClick();
        assertTrue("the new view's player reports the completion", await(() -> peekStarted() != null));
        assertEquals(CashDoubleActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
