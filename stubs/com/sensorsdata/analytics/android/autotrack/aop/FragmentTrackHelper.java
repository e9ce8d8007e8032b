// Stand-in for the Sensors analytics SDK's fragment page-view autotrack (the SDK and its server are not served
// here): when a Fragment becomes visible to the user (resumed, visible hint set, not hidden) an "$AppViewScreen"
// event goes to the analytics stand-in EventSender.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventSender;

public final class FragmentTrackHelper {
    private static final Map<Object, Boolean> RESUMED = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Object, Boolean> TRACKED = Collections.synchronizedMap(new WeakHashMap<>());

    private FragmentTrackHelper() {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
        TRACKED.remove(fragment);
    }

    public static void trackFragmentResume(Object fragment) {
        RESUMED.put(fragment, true);
        update(fragment);
    }

    public static void trackFragmentPause(Object fragment) {
        RESUMED.remove(fragment);
        TRACKED.remove(fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        update(fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        update(fragment);
    }

    private static void update(Object object) {
        if (!(object instanceof Fragment)) {
            return;
        }
        Fragment fragment = (Fragment) object;
        boolean visible = RESUMED.containsKey(fragment) && fragment.getUserVisibleHint() && !fragment.isHidden();
        if (!visible) {
            TRACKED.remove(fragment);
            return;
        }
        if (TRACKED.put(fragment, true) != null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("$screen_name", fragment.getClass().getName());
            json.put("$title", fragment.getClass().getSimpleName());
        } catch (JSONException ignored) {
            // keys are non-null
        }
        EventSender.send("$AppViewScreen", json);
    }
}
