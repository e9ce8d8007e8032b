// Stand-in for the Sensors analytics SDK's push/notification autotrack (the SDK and its server are not served
// here). The PendingIntent hooks make / hand back the real PendingIntent; shown notifications, service starts and
// new intents are reported to the analytics stand-in EventSender.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventSender;

/**
 * The PendingIntent hooks keep nothing, so no push click is ever reported here. The Sensors SDK
 * records those intents to track notification clicks.
 */
public final class PushAutoTrackHelper {
    private PushAutoTrackHelper() {
    }

    public static PendingIntent hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    public static PendingIntent hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context,
                                                             int requestCode, Intent intent, int flags) {
        return pendingIntent;
    }

    public static PendingIntent hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    public static PendingIntent hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context,
                                                              int requestCode, Intent intent, int flags) {
        return pendingIntent;
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
        JSONObject json = new JSONObject();
        try {
            json.put("$push_id", id);
            json.put("$push_channel", notification == null || notification.getChannelId() == null
                    ? "" : notification.getChannelId());
        } catch (JSONException ignored) {
            // keys are non-null
        }
        EventSender.send("$PushShow", json);
    }

    public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {
        JSONObject json = new JSONObject();
        try {
            json.put("$service", service == null ? "" : service.getClass().getName());
            json.put("$start_id", startId);
        } catch (JSONException ignored) {
            // keys are non-null
        }
        EventSender.send("$ServiceStart", json);
    }

    public static void onNewIntent(Object activity, Intent intent) {
        JSONObject json = new JSONObject();
        try {
            json.put("$screen_name", activity == null ? "" : activity.getClass().getName());
            json.put("$action", intent == null || intent.getAction() == null ? "" : intent.getAction());
            json.put("$data", intent == null || intent.getDataString() == null ? "" : intent.getDataString());
        } catch (JSONException ignored) {
            // keys are non-null
        }
        EventSender.send("$AppNewIntent", json);
    }
}
