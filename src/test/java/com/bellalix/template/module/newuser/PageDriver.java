package com.bellalix.template.module.newuser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elravo.yangwang.YangWangManager;
import com.elravo.yangwang.bean.YangWang;
import com.xiang.yun.component.views.AdPlaceholderView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Test helpers for the new-user pages: time, the ad stand-in's close button, the placement configs. */
public final class PageDriver {
    private PageDriver() {
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper in real time until [done] holds (HTTP and IO timers run on other threads), at most maxMs. */
    public static boolean waitUntil(BooleanSupplier done, long maxMs) throws InterruptedException {
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 20) {
            Thread.sleep(20);
            idle(20);
        }
        return done.getAsBoolean();
    }

    /** The "Close" button of the ad stand-in shown in this Activity, or null when no ad is shown. */
    public static View adClose(Activity activity) {
        AdPlaceholderView ad = find(activity.getWindow().getDecorView());
        return ad == null ? null : ad.getChildAt(1);
    }

    private static AdPlaceholderView find(View view) {
        if (view instanceof AdPlaceholderView) return (AdPlaceholderView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdPlaceholderView found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Replaces the loaded placement configs (they live in an object and survive between tests). */
    public static void setConfigs(YangWang... configs) throws Exception {
        Field field = YangWangManager.class.getDeclaredField("configs");
        field.setAccessible(true);
        field.set(null, Arrays.asList(configs));
    }

    public static YangWang config(String adId, boolean triggerAuto, int secs) {
        YangWang wang = new YangWang();
        wang.setPosition("");
        wang.setAdId(adId);
        wang.setTriggerAuto(triggerAuto);
        wang.setVoluntarilySecs(secs);
        return wang;
    }
}
