/*
 * Posts one local notification and later reads back data about it. trigger makes sure the channel
 * exists through updateChannel, saves the message as JSON in PrefStore, then posts a notification
 * whose tap starts LaunchActivity with source and type extras. When the activity starts,
 * isFromNotification, isFromIconPush and getNotificationType read those extras from its intent,
 * and getLastMessage parses the stored JSON. Every member is static and the constructor is
 * private; the context comes from Utils.getApp().
 */
package com.bellalix.template.lpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.bellalix.template.R;
import com.bellalix.template.module.launch.LaunchActivity;
import com.blankj.utilcode.util.Utils;

import unnamed.PrefStore;

/**
 * Local notifications of the app. A tap opens LaunchActivity with the notification's source and type, which
 * isFromNotification / getNotificationType read back; the last message shown is kept.
 */
public final class LocalNotificationNew {

    /**
     * Shared by updateChannel and the builder in trigger, so the notification is posted on the
     * channel updateChannel creates.
     */
    private static final String CHANNEL_ID = "local_push";
    /**
     * Used as both the notification id and the PendingIntent request code. Each trigger call
     * therefore replaces the previous notification and updates the same pending intent.
     */
    private static final int NOTIFICATION_ID = 4100;
    /**
     * Extra keys on the tap intent; the readers below compare against the same constants.
     */
    private static final String EXTRA_FROM = "lpush_from";
    private static final String EXTRA_TYPE = "lpush_type";
    /**
     * Only FROM_NOTIFICATION is put on an intent in this class. FROM_ICON is only compared
     * against.
     */
    private static final String FROM_NOTIFICATION = "notification";
    private static final String FROM_ICON = "icon";
    /**
     * The only type trigger sets, so getNotificationType returns 1 for a launch from a tap.
     */
    private static final int TYPE_MESSAGE = 1;
    /**
     * PrefStore key holding the JSON of the last message that trigger posted.
     */
    private static final String KEY_LAST_MESSAGE = "lpush_last_message";

    /** A message shown as a local notification. */
    public static class Message {
        /**
         * Message is written to PrefStore as JSON by trigger and parsed back by getLastMessage, so
         * renaming a property makes older stored JSON lose that value.
         */
        private String title;
        private String content;
        private int type;
        private long time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    private LocalNotificationNew() {
    }

    /** Shows text as a local notification (an empty text shows the app name alone). */
    public static void trigger(String text) {
        Context context = Utils.getApp();
        // Runs first so the channel exists before notify on API 26 and above. The empty name makes
        // the channel take the app name.
        updateChannel("");
        Message message = new Message();
        message.setTitle(context.getString(R.string.app_name));
        // A null text is stored as "", so the content check below skips it.
        message.setContent(text == null ? "" : text);
        message.setType(TYPE_MESSAGE);
        // Wall-clock milliseconds, kept only in the stored JSON.
        message.setTime(System.currentTimeMillis());
        // The message is stored before the notification is built.
        PrefStore.putString(KEY_LAST_MESSAGE, JSON.toJSONString(message));

        // CLEAR_TOP clears any activities above an existing LaunchActivity in its task, so
        // LaunchActivity receives the extras.
        Intent tap = new Intent(context, LaunchActivity.class)
                .putExtra(EXTRA_FROM, FROM_NOTIFICATION)
                .putExtra(EXTRA_TYPE, message.getType())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists only from API 23. UPDATE_CURRENT replaces the extras of the
        // pending intent that shares this request code.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent content = PendingIntent.getActivity(context, NOTIFICATION_ID, tap, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.launch_main_ic_notification)
                .setContentTitle(message.getTitle())
                .setAutoCancel(true)
                .setContentIntent(content);
        // An empty text leaves out the content text, so the notification shows only the app name
        // as title.
        if (!TextUtils.isEmpty(message.getContent())) {
            builder.setContentText(message.getContent());
        }
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    /** Creates or renames the local-notification channel (an empty name keeps the app name). */
    public static void updateChannel(String name) {
        // Notification channels exist only from API 26; below that the call does nothing.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        Context context = Utils.getApp();
        String channelName = TextUtils.isEmpty(name) ? context.getString(R.string.app_name) : name;
        // Creating a channel with an existing id updates its name, so a later call renames the
        // channel. Importance is set only when the channel is first created.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManagerCompat.from(context).createNotificationChannel(channel);
    }

    public static boolean isFromNotification(Intent intent) {
        // A null intent or a missing or different extra gives false.
        return intent != null && FROM_NOTIFICATION.equals(intent.getStringExtra(EXTRA_FROM));
    }

    /** A launch from a message announced on the app icon (its badge). */
    public static boolean isFromIconPush(Intent intent) {
        // True only when the source extra is exactly "icon"; a null intent gives false.
        return intent != null && FROM_ICON.equals(intent.getStringExtra(EXTRA_FROM));
    }

    public static int getNotificationType(Intent intent) {
        // Returns -1 for a null intent or one without the type extra, and 1 for a launch from a
        // notification posted by trigger.
        return intent == null ? -1 : intent.getIntExtra(EXTRA_TYPE, -1);
    }

    public static Message getLastMessage() {
        String json = PrefStore.getString(KEY_LAST_MESSAGE);
        // Null when nothing has been stored, for example before the first trigger.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON makes fastjson throw a RuntimeException, which the catch turns into
            // null.
            return JSON.parseObject(json, Message.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getMessageTitle(Message message) {
        // Never returns null: a null message or a null title both give "".
        return message == null || message.getTitle() == null ? "" : message.getTitle();
    }
}
