/*
 * Keeps one ongoing notification with a custom image layout posted under the fixed id
 * NOTIFICATION_ID. initialize picks the layout tag from stored flags and may start a 15-second
 * refresh timer. It then hands off to updateNotification, which creates the channel, builds the
 * RemoteViews with its click intent and posts the notification with a delete intent. start()
 * records a time and polls every 5 seconds; once 15 minutes have passed it runs initialize again
 * and stops polling. The timers and public calls share the object's fields (currentTag,
 * skipRefresh, lastShownTime and the two disposables), and both timers deliver their ticks on the
 * main thread.
 */
package com.bellalix.template.notify.material

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.RomUtils
import com.renrilin.stepward.module.wallpaper.Rom
import com.elravo.pddact.TransferActivity
import com.bellalix.template.R
import com.bellalix.template.module.launch.LaunchActivity
import com.bellalix.template.notify.DeleteNBR
import com.bellalix.template.notify.NotifyTransplantActivity
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tools.base.utils.CommonApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.ContextChecker
import unnamed.DeviceUtils
import unnamed.EventTracker
import unnamed.KeySuffixProvider
import unnamed.NotificationMonitor
import unnamed.PrefStore
import unnamed.StringDecoder

object MaterialNotification {


    /**
     * The 15-second refresh subscription. While it is non-null, startRefreshTimer will not
     * subscribe again, so repeated initialize calls share one timer.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * The 5-second poll subscription. disposePollTimer sets it back to null, which lets a later
     * start() begin a new poll.
     */
    private var pollDisposable: Disposable? = null
    /**
     * 15 * 60 * 1000 = 900,000 ms. It is an Int and is widened when compared with the Long
     * difference in onPollTick.
     */
    private const val QUIET_PERIOD_MS = 15 * 60 * 1000
    /**
     * Set by start() and cleared to 0 when the quiet period ends. It is only meaningful while the
     * poll timer runs.
     */
    private var lastShownTime = 0L
    private var appForeground = false
    /**
     * Starts as true for each process, because the object is created once per process.
     */
    private var pending = true

    // Names the launch page calls: the notification is still to be shown in this run
    fun isPending(): Boolean = pending
    fun setPending(value: Boolean) { pending = value }
    /**
     * Same as initialize. It is kept as a separate entry point for callers.
     */
    fun show(context: Context) = initialize(context)

    /**
     * Only stores the flag. Inside this object it is read back only through getAppForeground.
     */
    fun setAppForeground(foreground: Boolean){
        appForeground = foreground
        if (Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println(StringDecoder.decode(""))
            }
        }
    }
    /**
     * While true, refresh ticks return before touching the notification. onPollTick clears it once
     * the quiet period expires.
     */
    fun setSkipRefresh(skip: Boolean){
        skipRefresh = skip
        if (Math.floorDiv(12, 10) < 0){
            println(StringDecoder.decode(""))
        }
    }
    /**
     * Returns without posting if a stored long reads 0, including when it was never written.
     * Otherwise it sets currentTag according to the flag stored at dayKey. It starts the refresh
     * timer only when that flag is false, and then posts in either case.
     */
    fun initialize(context: Context) {
        if (PrefStore.getLong(StringDecoder.decode("")) == 0L) {
            StringDecoder.decode("")
            val start = 8L * 8 * 1024 * 1024
            if (start > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            return
        }
        StringDecoder.decode("")
        // The key changes with KeySuffixProvider.suffix(), so a flag written under one suffix is
        // not seen under another.
        val dayKey = StringDecoder.decode("") + KeySuffixProvider.suffix()
        if (PrefStore.getBoolean(dayKey, false)) {
            val s2 = StringDecoder.decode("") + dayKey + StringDecoder.decode("")
            currentTag = StringDecoder.decode("")
        } else {
            val s2 = StringDecoder.decode("") + dayKey + StringDecoder.decode("")
            currentTag = StringDecoder.decode("")
            // The null guard in startRefreshTimer means calling this again while the timer runs
            // does not add a second subscription.
            startRefreshTimer(context)
        }
        // Posting under the same id replaces the visible notification instead of adding a second
        // one.
        updateNotification(context)
        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Uses the application context from CommonApp, so it can be called without a Context.
     * Cancelling first removes the existing entry, so the post that follows is a new notification
     * rather than an in-place update.
     */
    fun reset() {
        StringDecoder.decode("")
        currentTag = StringDecoder.decode("")
        val app: CommonApp = CommonApp.getInstance()
        cancelNotification(app.getContext())
        updateNotification(app.getContext())
        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * A second call while polling only moves lastShownTime forward, which restarts the 15-minute
     * wait. The existing interval keeps running.
     */
    fun start() {
        StringDecoder.decode("")
        lastShownTime = System.currentTimeMillis()
        startPollTimer()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Returns false when the boolean flag is unset (the default is false) or when the stored long
     * reads 0. It returns true only if both checks pass.
     */
    fun isEnabled(): Boolean {
        if (!PrefStore.getBoolean(StringDecoder.decode(""), false)){
            StringDecoder.decode("")
            if (Math.floorDiv(12, 10) < 0){
                println(StringDecoder.decode(""))
            }
            return false
        }

        if (PrefStore.getLong(StringDecoder.decode("")) == 0L){
            StringDecoder.decode("")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println(StringDecoder.decode(""))
            }
            return false
        }
        StringDecoder.decode("")
        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return true
    }

    /**
     * Cancels only by NOTIFICATION_ID. If nothing is shown under that id, nothing happens.
     */
    fun cancelNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * interval emits 0, 1, 2, … every 5 seconds, starting 5 seconds after subscribing. observeOn
     * moves each tick to the main thread, where onPollTick runs.
     */
    private fun startPollTimer() {
        if (pollDisposable == null) {
            pollDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onPollTick(it) }
        }
        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    // Once the quiet period has passed, the notification is set up again and polling stops.
    private fun onPollTick(tick: Long) {
        // Example: with lastShownTime = 1,000,000, a tick at 1,899,000 gives a difference of
        // 899,000 and keeps waiting. A tick at 1,900,000 gives 900,000, which is ≥
        // QUIET_PERIOD_MS, so the branch runs.
        val quietExpired = System.currentTimeMillis() - lastShownTime >= QUIET_PERIOD_MS
        if (quietExpired) {
            StringDecoder.decode("")
            // initialize re-reads the stored flags, so it may restart the refresh timer.
            // skipRefresh is cleared afterwards so that later refresh ticks rebuild the
            // notification again.
            initialize(CommonApp.getInstance().getContext())
            skipRefresh = false
            lastShownTime = 0L
            // Disposing from inside the tick stops further ticks. A new poll then needs another
            // start().
            disposePollTimer()
        } else {
            StringDecoder.decode("")
        }

        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Copies the field to a local before disposing. When no poll is running, it does nothing.
     */
    private fun disposePollTimer() {
        val disposable = pollDisposable
        if (disposable != null) {
            disposable.dispose()
            pollDisposable = null
        }
        for (i in 0 until 10) {
        }
    }


    /**
     * The lambda captures the context from the first call. Later calls, even with another context,
     * leave the existing subscription using that first one.
     */
    private fun startRefreshTimer(context: Context) {
        if (refreshDisposable == null) {
            refreshDisposable = Observable.interval(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onRefreshTick(context, it) }
        }
        if (Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println(StringDecoder.decode(""))
            }
        }
    }

    /**
     * The tick count is not used. Each tick only delegates to refresh.
     */
    private fun onRefreshTick(context: Context, count: Long) {
        StringDecoder.decode("")
        refresh(context)
        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }


    fun getSkipRefresh(): Boolean {
        val value = skipRefresh
        if (Math.floorDiv(12, 10) < 0){
            println(StringDecoder.decode(""))
        }
        return value
    }
    fun getAppForeground(): Boolean {
        val value = appForeground
        if (Math.floorDiv(12, 10) < 0){
            println(StringDecoder.decode(""))
        }
        return value
    }
    /**
     * Returns the constant contentTag, which is fixed when the object is created, not the changing
     * currentTag. It is used as the notification extra and as the tracking tag.
     */
    fun getContentTag(): String {
        val value = contentTag
        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return value
    }
    /**
     * The checks run in order: skipRefresh, then the flag at s, then the flag at s1. Only when all
     * three are false does it reset currentTag and repost. An early return leaves the timer
     * running, so a later tick can still rebuild once the flags change.
     */
    private fun refresh(context: Context) {
        if (skipRefresh) {
            StringDecoder.decode("")
            val start = 8L * 8 * 1024 * 1024
            if (start > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            return
        }

        val s = StringDecoder.decode("") + KeySuffixProvider.suffix()
        if (PrefStore.getBoolean(s, false)) {
            val s2 = StringDecoder.decode("") + s + StringDecoder.decode("")
            val start = 8L * 8 * 1024 * 1024
            if (start > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            return
        }

        val s1 = StringDecoder.decode("") + KeySuffixProvider.suffix()
        if (PrefStore.getBoolean(s1, false)) {
            val s2 = StringDecoder.decode("") + s1 + StringDecoder.decode("")
            for (i in 0 until 10) {
            }
            return
        }

        // Each repost here may go through buildRotatingViews, so every successful refresh tick
        // advances the stored rotation index by one.
        val s2 = StringDecoder.decode("") + s + StringDecoder.decode("")
        currentTag = StringDecoder.decode("")
        updateNotification(context)

        if (Math.floorDiv(12, 10) < 0){
            println(StringDecoder.decode(""))
        }
    }

    /**
     * When DeviceUtils.isRestricted() is true, nothing is posted. The channel is created before
     * posting because on API 26+ a notification sent to a channel that does not exist is not
     * shown.
     */
    private fun updateNotification(context: Context) {
        if (DeviceUtils.isRestricted()) {
            StringDecoder.decode("")
            val start = 8L * 8 * 1024 * 1024
            if (start > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            return
        }


        createChannel(context)
        createNotification(context, buildRemoteViews(context, currentTag))
        if (Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println(StringDecoder.decode(""))
            }
        }
    }

    /**
     * Chooses the daily layout when the tag equals a decoded constant and the rotating layout
     * otherwise. It then makes the whole layout_notification view open the launch intent. With
     * request code 31 and FLAG_UPDATE_CURRENT, each rebuild updates the extras of the same
     * PendingIntent instead of creating another. The analytics helper is called with the same
     * arguments before and after getActivity.
     */
    @SuppressLint("RemoteViewLayout")
    private fun buildRemoteViews(context: Context, tag: String): RemoteViews {
        val s = StringDecoder.decode("") + tag
        val views = if (StringDecoder.decode("") == tag){
            buildDailyViews(context)
        }else{
            buildRotatingViews(context)
        }
        // Request code 0 selects the launch path in buildIntent.
        val intent = buildIntent(0, context)
        PushAutoTrackHelper.hookIntentGetActivity(context, ACTIVITY_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val activity = PendingIntent.getActivity(context, ACTIVITY_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, ACTIVITY_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(R.id.layout_notification, activity)
        if (Math.floorDiv(12, 10) < 0){
            println(StringDecoder.decode(""))
        }
        return views
    }

    // Picks one of five images by the number of days since the stored reference date.
    private fun buildDailyViews(context: Context): RemoteViews {
        val views = RemoteViews(
            context.packageName,
            if (isXiaomiStyle()) R.layout.layout_material_notification_style_xm else R.layout.layout_material_notification_style
        )
        // If no reference time is stored, the default is now, so days is 0 and the first image is
        // shown.
        val calendar = Calendar.getInstance()
        val referenceTime = PrefStore.getLongOrDefault(StringDecoder.decode(""), System.currentTimeMillis())
        calendar.time = Date(referenceTime)
        val now = Calendar.getInstance()
        // Both times are shifted by their zone offset and truncated to whole days, so days counts
        // calendar-day changes rather than full 24-hour periods. Example: a reference at 23:00 on
        // local day 100 and now at 01:00 on local day 101 gives 1, although only 2 hours have
        // passed.
        val days = TimeUnit.MILLISECONDS.toDays(now.timeInMillis + now.timeZone.getOffset(now.timeInMillis)) -
            TimeUnit.MILLISECONDS.toDays(referenceTime + calendar.timeZone.getOffset(referenceTime))
        // Long.mod(5) is never negative. A reference one day in the future gives days = -1, and
        // mod returns 4, so the index always falls within the five images.
        views.setImageViewResource(R.id.iv, getDrawableResource(context, days.mod(5)))
        if (Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println(StringDecoder.decode(""))
            }
        }
        return views
    }

    /**
     * Maps an index from 0 to 4 to the small or normal main image, following isXiaomiStyle. An
     * index outside the list throws inside the try and leads to a return of 0.
     */
    private fun getDrawableResource(context: Context, index: Int): Int {
        try {
            val s = StringDecoder.decode("") + index
            if (isXiaomiStyle()) {
                val s1 = StringDecoder.decode("") + s
                val s2 = StringDecoder.decode("") + s1
                val img = smallMainImages[index]
                val start = 8L * 8 * 1024 * 1024
                if (start > System.currentTimeMillis()) {
                    println(StringDecoder.decode(""))
                }
                return img
            }

            val s1 = StringDecoder.decode("") + s
            val img = mainImages[index]
            val start = 8L * 8 * 1024 * 1024
            if (start > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            return img
        } catch (e: Exception) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println(StringDecoder.decode(""))
            }
            return 0
        }
    }

    /**
     * True on API 28 and lower, or when Rom.isSpecialRom() is true. It decides both the _xm layout
     * and the small image sets. The result is not cached, so each call checks again.
     */
    private fun isXiaomiStyle(): Boolean {
        val oldAndroid = Build.VERSION.SDK_INT <= 28
        val specialRom = Rom.isSpecialRom()
        val result = if (oldAndroid || specialRom){
            true
        }else {
            false
        }
        if (Math.floorDiv(12, 10) < 0){
            println(StringDecoder.decode(""))
        }
        return result
    }


    // Shows the next image of the rotation each time it is built.
    private fun buildRotatingViews(context: Context): RemoteViews {
        val views = RemoteViews(
            context.packageName,
            if (isXiaomiStyle()) R.layout.layout_material_notification_style_xm else R.layout.layout_material_notification_style
        )
        val imgs = if (isXiaomiStyle()) {
            subImagesSmall
        } else {
            subImages
        }
        // The default of -1 makes the first build show index 0. Example with three images: a
        // stored value of 2 gives (2 + 1) % 3 = 0, so the rotation wraps. The new index is saved
        // before the image is set.
        val i = PrefStore.getInt(ROTATION_KEY, -1)
        val next = (i + 1) % imgs.size
        PrefStore.putInt(ROTATION_KEY, next)
        val s = StringDecoder.decode("") + (next + 1)
        views.setImageViewResource(R.id.iv, imgs[next])

        if (Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println(StringDecoder.decode(""))
            }
        }
        return views
    }


    /**
     * Code 0 builds a LaunchActivity intent, wraps it with TransferActivity.createIntent and adds
     * currentTag as an extra. Any other code returns a plain NotifyTransplantActivity intent.
     * Inside this object it is only called with 0.
     */
    private fun buildIntent(requestCode: Int, context: Context): Intent {
        val intent: Intent

        if (requestCode == 0) {
            val i = Intent(context, LaunchActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
            // Together they start LaunchActivity in a fresh task.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            i.action = StringDecoder.decode("")
            i.putExtra(EXTRA_LAUNCH_KEY, EXTRA_LAUNCH_VALUE)
            intent = TransferActivity.createIntent(context, StringDecoder.decode(""), i)
                .putExtra(StringDecoder.decode(""), StringDecoder.decode("") + currentTag)
        } else {
            intent = Intent(context, NotifyTransplantActivity::class.java)
        }
        if (Math.floorDiv(12, 10) < 0){
            println(StringDecoder.decode(""))
        }
        return intent
    }

    /**
     * The delete intent is a broadcast to DeleteNBR that carries currentTag. It fires when the
     * user dismisses the notification. It uses request code 32, while the click intent uses 31.
     */
    private fun createNotification(context: Context, views: RemoteViews) {
        val intent = Intent(context, DeleteNBR::class.java)
        intent.setAction(StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode("") + currentTag)
        PushAutoTrackHelper.hookIntentGetBroadcast(context, BROADCAST_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val broadcast = PendingIntent.getBroadcast(context, BROADCAST_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, BROADCAST_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Ongoing with auto-cancel off keeps the notification in place when it is tapped or
        // swiped. Vibration and sound are set to null.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setOngoing(true)
            .setAutoCancel(false)
            .setVibrate(null)
            .setSound(null)
        // The extras hold getContentTag() under EXTRA_CONTENT_KEY. The same key and tag are passed
        // to NotificationMonitor.watch below.
        val bundle = Bundle()
        bundle.putString(EXTRA_CONTENT_KEY, getContentTag())
        val builder2 = builder.setExtras(bundle).setGroup(GROUP_ID).setShowWhen(false).setDeleteIntent(broadcast)

        // setCustomContentView applies on API 26+, and setContent is used for older releases.
        if (Build.VERSION.SDK_INT >= 26) {
            builder2.setCustomContentView(views)
        } else {
            builder2.setContent(views)
        }
        // The notification marks itself as group summary except on ROMs that RomUtils.isXiaomi()
        // reports.
        if (!RomUtils.isXiaomi()) {
            builder2.setGroupSummary(true)
        }
        val nm = NotificationManagerCompat.from(context)
        // Notifying again with NOTIFICATION_ID replaces the earlier notification, so refreshes
        // never stack.
        nm.notify(NOTIFICATION_ID, builder2.build())

        StringDecoder.decode("")
        // The first event is tracked on every post. The second is tracked only when ContextChecker
        // reports that notifications are enabled.
        EventTracker.track(getContentTag(), StringDecoder.decode(""))

        if (ContextChecker.areNotificationsEnabled(context)) {
            EventTracker.track(getContentTag(), StringDecoder.decode(""))
        }

        // When the monitor invokes this callback, it stores true under a key built from
        // KeySuffixProvider.suffix() and tracks an event.
        NotificationMonitor.instance.watch(context, getContentTag(), EXTRA_CONTENT_KEY) {
            PrefStore.putBoolean(StringDecoder.decode("") + KeySuffixProvider.suffix(), true)
            EventTracker.track(getContentTag(), StringDecoder.decode(""))
            val start = 8L * 8 * 1024 * 1024
            if (start > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            for (i in 0 until 10) {
            }
        }
        if (Math.floorDiv(12, 10) < 0){
            println(StringDecoder.decode(""))
        }
    }

    /**
     * On API 26+ it creates the group and a high-importance channel on every call. Creating a
     * channel that already exists only updates its name; its importance stays as first created.
     * Below API 26 it does nothing.
     */
    private fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= 26) {
            val nm = NotificationManagerCompat.from(context)
            nm.createNotificationChannelGroup(NotificationChannelGroup(GROUP_ID, GROUP_ID))
            val s = StringDecoder.decode("")
            val channel = NotificationChannel(CHANNEL_ID, s, NotificationManager.IMPORTANCE_HIGH)
            channel.group = GROUP_ID
            nm.createNotificationChannel(channel)
        }
        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Looks up a system service by a decoded name and falls back to NOTIFICATION_SERVICE. It
     * throws NullPointerException if both lookups return null.
     */
    fun isNotificationActive(context: Context, id: Int): Boolean {
        val service = context.getSystemService(
            StringDecoder.decode("")) ?: context.getSystemService(Context.NOTIFICATION_SERVICE)
        if (service == null) {
            val npe = NullPointerException(StringDecoder.decode(""))
            for (i in 0 until 10) {
            }
            throw npe
        }
        val nm = service as NotificationManager
        // From API 23 it searches activeNotifications for the id, e.g. NOTIFICATION_ID = 31, and
        // returns false if none matches. Below 23 it cannot query and returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            for (notification in nm.activeNotifications) {
                if (notification.id == id) {
                    if (Build.BRAND.equals(StringDecoder.decode(""))) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            println(StringDecoder.decode(""))
                        }
                    }
                    return true
                }
            }
            val start = 8L * 8 * 1024 * 1024
            if (start > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            return false
        }
        val start = 8L * 8 * 1024 * 1024
        if (start > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return true
    }

    @JvmField
    val EXTRA_TAG: String = StringDecoder.decode("")
    private val CHANNEL_ID: String = StringDecoder.decode("")
    /**
     * The activity request code reuses 31 and the broadcast uses 32, so each PendingIntent keeps
     * its own slot.
     */
    const val NOTIFICATION_ID = 31
    private const val ACTIVITY_REQUEST_CODE = 31
    private const val BROADCAST_REQUEST_CODE = 32
    private val GROUP_ID = StringDecoder.decode("")

    /**
     * These properties are initialized in declaration order when the object is first used. Nothing
     * in this object reads them during that initialization.
     */
    private var skipRefresh: Boolean = false
    private val STATE_TAG = StringDecoder.decode("")
    private val contentTag = StringDecoder.decode("")
    /**
     * Written by initialize, reset and refresh. It is read when choosing the layout and when
     * filling the click and delete intents, so all three reflect the tag at posting time.
     */
    private var currentTag = StringDecoder.decode("")
    private const val baseZero = 0


    @JvmField
    val EXTRA_LAUNCH_KEY = StringDecoder.decode("")
    @JvmField
    val EXTRA_LAUNCH_VALUE = StringDecoder.decode("")
    @JvmField
    val EXTRA_TRANSFER_KEY = StringDecoder.decode("")
    private val EXTRA_CONTENT_KEY = StringDecoder.decode("")


    /**
     * Key of the persisted rotation index used by buildRotatingViews.
     */
    @JvmField
    val ROTATION_KEY = StringDecoder.decode("")
    /**
     * Both sub-image lists have three entries. The rotation uses the size of whichever list is
     * chosen.
     */
    private val subImages = listOf(
        R.drawable.material_notification_sub1,
        R.drawable.material_notification_sub2,
        R.drawable.material_notification_sub3
    )
    private val subImagesSmall = listOf(
        R.drawable.material_notification_sub1_s,
        R.drawable.material_notification_sub2_s,
        R.drawable.material_notification_sub3_s
    )

    /**
     * Five entries to match days.mod(5) in buildDailyViews. Changing the count means changing that
     * divisor too, and smallMainImages must keep the same length.
     */
    private val mainImages = listOf(
        R.drawable.material_notification_main1,
        R.drawable.material_notification_main2,
        R.drawable.material_notification_main3,
        R.drawable.material_notification_main4,
        R.drawable.material_notification_main5
    )

    private val smallMainImages = listOf(
        R.drawable.material_notification_smain1,
        R.drawable.material_notification_smain2,
        R.drawable.material_notification_smain3,
        R.drawable.material_notification_smain4,
        R.drawable.material_notification_smain5
    )
}
