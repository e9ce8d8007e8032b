// Stand-in for the Sensors analytics SDK's click autotrack (the SDK and its server are not served here): each
// tracked click becomes an "$AppClick" event in the analytics stand-in EventSender.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventSender;

/**
 * Every call sends an event at once. The Sensors SDK first checks whether click autotrack is
 * enabled and whether the view or its type is ignored.
 */
public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("$element_type", view.getClass().getSimpleName());
            json.put("$element_id", idName(view));
            if (view instanceof TextView) {
                json.put("$element_content", String.valueOf(((TextView) view).getText()));
            }
            json.put("$screen_name", screenName(view.getContext()));
        } catch (JSONException ignored) {
            // keys are non-null
        }
        EventSender.send("$AppClick", json);
    }

    public static void trackTabLayoutSelected(Object host, Object tab) {
        JSONObject json = new JSONObject();
        try {
            json.put("$element_type", "TabLayout");
            if (tab instanceof TabLayout.Tab) {
                TabLayout.Tab t = (TabLayout.Tab) tab;
                json.put("$element_position", t.getPosition());
                json.put("$element_content", t.getText() == null ? "" : t.getText().toString());
            }
            json.put("$screen_name", host == null ? "" : host.getClass().getName());
        } catch (JSONException ignored) {
            // keys are non-null
        }
        EventSender.send("$AppClick", json);
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    private static String screenName(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context.getClass().getName();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return "";
    }
}
