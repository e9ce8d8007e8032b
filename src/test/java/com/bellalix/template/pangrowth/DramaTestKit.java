package com.bellalix.template.pangrowth;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bellalix.template.R;
import com.bellalix.template.module.main.MainActivity;
import com.bellalix.template.module.main.adapter.MainSectionsPagerAdapter;
import com.bellalix.template.module.main.view.MainTabView;
import com.bellalix.template.module.main.view.NoSlideViewPager;
import com.bellalix.template.module.newuser.PageDriver;
import com.bytedance.sdk.djx.DJXSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Shared steps of the drama-area tests: time, the SDK start as the app does it, a host for a tab fragment. */
public final class DramaTestKit {
    private DramaTestKit() {
    }

    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Idles (and lets background HTTP run) until [done] holds, at most 5 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        return PageDriver.waitUntil(done, 5000);
    }

    public static void startSdk() {
        SdkInitHelper.INSTANCE.init((ok, msg) -> null);
        idle(200);
        assertTrue(DJXSdk.isStartSuccess());
    }

    /** A resumed Activity showing [fragment] as its content, as MainActivity shows a tab. */
    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        c.setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(500);
        return c.get();
    }

    /** MainActivity as LaunchActivity.launchMain starts it; taps tab [index] once the served tabs are in; its page. */
    public static Fragment mainTab(int index) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainTabView bar = main.findViewById(R.id.main_tab_view);
        assertTrue(await(() -> bar.getTabCount() > index));
        bar.getTabAt(index).view.performClick();
        idle(1500);
        NoSlideViewPager pager = main.findViewById(R.id.main_view_pager);
        return ((MainSectionsPagerAdapter) pager.getAdapter()).getItem(index);
    }

    public static Intent peekStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown view whose text is [text]. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
