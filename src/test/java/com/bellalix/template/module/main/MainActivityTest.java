/*
 * Tests MainActivity's bottom tab bar and its pager. A served tab list builds four tabs with their
 * pages, icons, colours and a red dot, and the list is cached. Tapping a tab, or the recommend
 * page's button, switches the page. A newly served list shows on the next start, or at once when
 * the cache is empty. With the server down, the cached list is sorted by index and tabs without a
 * page are dropped. A Resources shadow turns the tab swap flag on. The helpers read each tab's
 * custom view and the adapter's page classes, and waitUntil mixes real sleeps with looper time.
 */
package com.bellalix.template.module.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.bellalix.template.R;
import com.bellalix.template.module.drama.DramaHomeFragment;
import com.bellalix.template.module.drama.MyDramaDrawFragment;
import com.bellalix.template.module.follow.FollowTabFragmentV2;
import com.bellalix.template.module.fuli.FuLiFragment;
import com.bellalix.template.module.fuli.SceneSdkWebFragment;
import com.bellalix.template.module.main.adapter.MainSectionsPagerAdapter;
import com.bellalix.template.module.main.view.MainTabView;
import com.bellalix.template.module.main.view.NoSlideViewPager;
import com.bellalix.template.module.mine.NewMineFragment;
import com.bellalix.template.module.recommend.RecommendFragmentBGroup;
import com.tools.base.bean.MainTabBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.BackendRule;
import unnamed.AdSettings;

/** The main screen's tab bar and pages, from the served tab list or the cached one. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These ARGB values are compared with getCurrentTextColor on each tab's name.
     */
    private static final int SELECTED = 0xFFFF2D55; // main_tab_color_selected
    private static final int NORMAL = 0xFF8A8A8A; // main_tab_color_normal
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Each 20 ms round sleeps in real time for work off the main thread and advances the looper by
     * 20 ms, so maxMs 5000 allows at most 250 rounds. The final check means a condition met at the
     * limit still counts.
     */
    private static boolean waitUntil(BooleanSupplier done, long maxMs) throws InterruptedException {
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return done.getAsBoolean();
    }

    /** MainActivity as LaunchActivity.launchMain starts it. */
    private static MainActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("", true);
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static View tab(MainTabView bar, int i) {
        // Each tab's custom view holds its name, icon and red dot.
        return bar.getTabAt(i).getCustomView();
    }

    private static List<String> titles(MainTabView bar) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < bar.getTabCount(); i++) {
            out.add(((TextView) tab(bar, i).findViewById(R.id.tab_name)).getText().toString());
        }
        return out;
    }

    private static List<Class<?>> pages(NoSlideViewPager pager) {
        MainSectionsPagerAdapter adapter = (MainSectionsPagerAdapter) pager.getAdapter();
        List<Class<?>> out = new ArrayList<>();
        // Only the class of each adapter page is collected for comparison.
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getItem(i).getClass());
        return out;
    }

    /** The bitmap of the tab's icon as Glide set it, or null while none is set. */
    private static Bitmap icon(MainTabView bar, int i) {
        Drawable d = ((ImageView) tab(bar, i).findViewById(R.id.tab_icon)).getDrawable();
        // A drawable that is not a BitmapDrawable counts as no icon yet.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static int nameColor(MainTabView bar, int i) {
        return ((TextView) tab(bar, i).findViewById(R.id.tab_name)).getCurrentTextColor();
    }

    @Test
    public void servedTabsBuildTheBarAndTheirPages() throws Exception {
        MainActivity activity = start();
        MainTabView bar = activity.findViewById(R.id.main_tab_view);
        NoSlideViewPager pager = activity.findViewById(R.id.main_view_pager);
        // The served tab list arrives asynchronously, so the tab count is polled.
        assertTrue(waitUntil(() -> bar.getTabCount() == 4, 5000));

        assertEquals(Arrays.asList("Dramas", "For you", "Swipe", "Me"), titles(bar));
        assertEquals(Arrays.asList(DramaHomeFragment.class, RecommendFragmentBGroup.class,
                MyDramaDrawFragment.class, NewMineFragment.class), pages(pager));
        assertEquals(0, pager.getCurrentItem());
        // The red dot shows on the "For you" tab only.
        assertEquals(View.VISIBLE, tab(bar, 1).findViewById(R.id.view_red_dot).getVisibility());
        assertEquals(View.INVISIBLE, tab(bar, 0).findViewById(R.id.view_red_dot).getVisibility());
        // every tab shows its icon
        assertTrue(waitUntil(() -> icon(bar, 0) != null && icon(bar, 1) != null && icon(bar, 2) != null
                && icon(bar, 3) != null, 5000));
        assertEquals(SELECTED, nameColor(bar, 0));
        assertEquals(NORMAL, nameColor(bar, 3));
        // the served list is kept for the next start
        assertTrue(AdSettings.INSTANCE.getCachedTabs().contains("For you"));
    }

    @Test
    public void tabTapSwitchesPageAndMoreDramaButtonShowsDramaHome() throws Exception {
        MainActivity activity = start();
        MainTabView bar = activity.findViewById(R.id.main_tab_view);
        NoSlideViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertTrue(waitUntil(() -> bar.getTabCount() == 4 && icon(bar, 0) != null && icon(bar, 3) != null, 5000));
        // The bitmaps are kept so that later checks can compare them by reference: != passes only
        // when a different bitmap object is shown.
        Bitmap dramasSelected = icon(bar, 0);
        Bitmap meNormal = icon(bar, 3);

        bar.getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(SELECTED, nameColor(bar, 3));
        assertEquals(NORMAL, nameColor(bar, 0));
        // the icons change with the selection
        assertTrue(waitUntil(() -> icon(bar, 3) != meNormal && icon(bar, 0) != dramasSelected, 5000));

        // the recommend tab: its red dot goes once seen; its "more drama" button calls MainActivity.switchTab(390)
        bar.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, tab(bar, 1).findViewById(R.id.view_red_dot).getVisibility());
        Fragment recommend = ((MainSectionsPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(waitUntil(() -> recommend.getView() != null
                && recommend.getView().findViewById(R.id.iv_btn_home) != null, 5000));
        recommend.getView().findViewById(R.id.iv_btn_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bar.getTabAt(0).isSelected());
        // The icon of tab 0 is compared by reference with the bitmap captured while it was first
        // selected.
        assertTrue(waitUntil(() -> icon(bar, 0) == dramasSelected, 5000));
    }

    /** Each start fetches and caches the served list: shown on the next start, at once on an empty cache. */
    @Test
    public void changedServedTabsShowOnTheNextStart() throws Exception {
        // an earlier start cached one tab; the server now serves four
        AdSettings.INSTANCE.saveCachedTabs(JSON.toJSONString(Arrays.asList(bean(416, 1, 0, "Me"))));
        MainTabView bar = start().findViewById(R.id.main_tab_view);
        // The start's fetch overwrites the cache with the served list. Even so, this bar still
        // shows only the cached "Me".
        assertTrue(waitUntil(() -> AdSettings.INSTANCE.getCachedTabs().contains("For you"), 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Me"), titles(bar));

        List<String> served = Arrays.asList("Dramas", "For you", "Swipe", "Me");
        // The next start reads the cache written by the start before it.
        MainTabView next = start().findViewById(R.id.main_tab_view);
        assertTrue(waitUntil(() -> next.getTabCount() > 0, 3000));
        assertEquals(served, titles(next));

        // The cache now holds an empty JSON list, and the served tabs must appear within this same
        // start.
        AdSettings.INSTANCE.saveCachedTabs("[]");
        MainTabView fromEmpty = start().findViewById(R.id.main_tab_view);
        assertTrue(waitUntil(() -> fromEmpty.getTabCount() > 0, 5000));
        assertEquals(served, titles(fromEmpty));
    }

    private static MainTabBean bean(int id, int type, int index, String title) {
        MainTabBean bean = new MainTabBean();
        bean.setId(id);
        bean.setType(type);
        bean.setIndex(index);
        bean.setTitle(title);
        bean.setUrl("");
        return bean;
    }

    /** Server down: the cached list is used, sorted by index; tabs that have no page (a hidden route) are left out. */
    @Test
    public void serverDownUsesCachedTabs() throws Exception {
        server.stop();
        // Sorted by index, the eight tabs are Bonus, Routed, Web, Me, Host, Follow, Service and
        // Scene. Dropping Routed (id 10001), Host (type 3) and Service (id 323) leaves the five
        // tabs expected below.
        AdSettings.INSTANCE.saveCachedTabs(JSON.toJSONString(Arrays.asList(
                bean(416, 1, 3, "Me"), bean(31, 1, 0, "Bonus"), bean(10001, 1, 1, "Routed"),
                bean(0, 2, 2, "Web"), bean(326, 1, 5, "Follow"), bean(0, 3, 4, "Host"),
                bean(323, 1, 6, "Service"), bean(0, 4, 7, "Scene"))));
        MainActivity activity = start();
        MainTabView bar = activity.findViewById(R.id.main_tab_view);
        NoSlideViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertTrue(waitUntil(() -> bar.getTabCount() > 0, 3000));

        List<String> expected = Arrays.asList("Bonus", "Web", "Me", "Follow", "Scene");
        assertEquals(expected, titles(bar));
        // Both the type 2 tab and the type 4 tab show a SceneSdkWebFragment.
        assertEquals(Arrays.asList(FuLiFragment.class, SceneSdkWebFragment.class, NewMineFragment.class,
                FollowTabFragmentV2.class, SceneSdkWebFragment.class), pages(pager));
        // each page is its tab's page (the bar stays aligned with the pages)
        for (int i = 0; i < expected.size(); i++) {
            // Tapping tab i must show page i, and that page's title must equal the tab's name.
            bar.getTabAt(i).view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = ((MainSectionsPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(expected.get(i),
                    ((TextView) page.requireView().findViewById(R.id.main_page_title)).getText().toString());
        }

        // no cache and no server: an empty bar, and nothing cached
        AdSettings.INSTANCE.saveCachedTabs("");
        MainActivity empty = start();
        // The condition never holds, so this call only waits out its 1000 ms.
        waitUntil(() -> false, 1000);
        assertEquals(0, ((MainTabView) empty.findViewById(R.id.main_tab_view)).getTabCount());
        assertEquals("", AdSettings.INSTANCE.getCachedTabs());
    }

    /** The tab swap build setting turned on; every other resource as built. */
    @Implements(Resources.class)
    public static class TabSwapOn extends ShadowResources {
        /**
         * This is the real Resources object that the shadow wraps.
         */
        @RealObject
        private Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            // The tab swap flag reads true. Every other id goes through the @Direct reflector to
            // the real getBoolean, which bypasses this shadow and so does not recurse into it.
            return id == R.bool.shared_a_tab_swap_enabled || reflector(Booleans.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Booleans {
            @Direct
            boolean getBoolean(int id);
        }
    }

    /** With the tab swap on and fewer than three tabs, both tabs are still built, in their order. */
    @Test
    @Config(shadows = TabSwapOn.class)
    public void tabSwapWithTwoTabsBuildsBoth() throws Exception {
        server.stop();
        // Me has index 1 and Bonus index 0, so sorting puts Bonus first even with the tab swap on.
        AdSettings.INSTANCE.saveCachedTabs(JSON.toJSONString(Arrays.asList(bean(416, 1, 1, "Me"), bean(31, 1, 0, "Bonus"))));
        MainTabView bar = start().findViewById(R.id.main_tab_view);
        assertTrue(waitUntil(() -> bar.getTabCount() > 0, 3000));
        assertEquals(Arrays.asList("Bonus", "Me"), titles(bar));
    }
}
