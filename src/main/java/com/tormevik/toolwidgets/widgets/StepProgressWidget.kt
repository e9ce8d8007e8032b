/*
 * Step-progress home-screen widget that shows how far a step count has come toward a fixed
 * 8000-step goal. It switches to a separate cash layout when step counting is neither supported
 * nor enabled and the current phone differs from a decoded constant. A new count arrives in an
 * ACTION_STEP_UPDATE broadcast and flows through onReceive and updateWidget into buildViews, which
 * draws it and stores it in the companion's lastStepCount. onUpdate and ACTION_REFRESH redraw from
 * that stored value, which lasts only as long as the process. onEnabled and onDisabled only write
 * a preference and send analytics events, chosen by phone ROM.
 */
package com.tormevik.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.RomUtils
import com.tormevik.toolwidgets.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Locale
import unnamed.AdCacheStore
import unnamed.AppRouter
import unnamed.DeviceUtils
import unnamed.EventTracker
import unnamed.PrefStore
import unnamed.StringDecoder
import unnamed.UserStore

class StepProgressWidget : AppWidgetProvider() {

    companion object {
        private const val TARGET_STEPS = 8000
        private const val REQUEST_CODE = 91

        /**
         * Held in the companion because Android creates a new provider object for each broadcast,
         * so an instance field would be lost between calls. -1 means no count has been drawn yet,
         * and every reader clamps it to 0. Only the step-progress branch of buildViews writes it,
         * so while the cash layout is showing, the previous value stays.
         */
        private var lastStepCount: Int = -1

        @JvmField
        val ACTION_STEP_UPDATE = StringDecoder.decode("")

        private val LOG_TAG = StringDecoder.decode("")

        @JvmField
        val ACTION_REFRESH = StringDecoder.decode("")

        /**
         * Picks one of two decoded labels using the same test that buildViews uses to choose the
         * cash layout. The analytics events in onEnabled and onDisabled therefore carry which kind
         * of widget the user is seeing.
         */
        fun getStatusText(): String {
            return if (UserStore.instance.currentPhone() != StringDecoder.decode("")
                && !DeviceUtils.isStepSupported() && !DeviceUtils.isStepEnabled()
            ) StringDecoder.decode("")
            else StringDecoder.decode("")
        }
    }

    /**
     * Returns the cash layout when the step APIs are unavailable and the phone test passes.
     * Otherwise it returns the step-progress layout filled from stepCount. Every view is rebuilt
     * from scratch on each call.
     */
    private fun buildViews(context: Context, stepCount: Int): RemoteViews {
        val phone = UserStore.instance.currentPhone()

        val isOk = (DeviceUtils.isStepSupported() || DeviceUtils.isStepEnabled())
        StringDecoder.decode("") + phone + StringDecoder.decode("") + isOk
        val views: RemoteViews
        if (!DeviceUtils.isStepSupported() && !DeviceUtils.isStepEnabled() && phone != StringDecoder.decode("")) {
            views = RemoteViews(context.packageName, R.layout.layout_cash_widget)
            val mRouter = AppRouter.instance

            // This refresh intent is never started directly. It travels as an extra inside
            // containerIntent, and the container page is what the click actually opens.
            val refreshIntent = Intent(
                context,
                mRouter.pages().mainPage()::class.java
            )
            refreshIntent.action = ACTION_REFRESH
            refreshIntent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""))
            refreshIntent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""))

            val containerIntent = Intent(context, mRouter.pages().containerPage()::class.java)
            containerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            containerIntent.putExtra(StringDecoder.decode(""), refreshIntent)
            containerIntent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""))
            // Request code 92 is the same one the refresh click uses in bindClickHandlers. Under
            // FLAG_UPDATE_CURRENT, whichever layout was built last therefore sets that
            // PendingIntent's extras.
            PushAutoTrackHelper.hookIntentGetActivity(context,
                REQUEST_CODE + 1, containerIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val pendingReIntent = PendingIntent.getActivity(context,
                REQUEST_CODE + 1, containerIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingReIntent, context,
                REQUEST_CODE + 1, containerIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            views.setTextViewText(R.id.tv_btn_text,StringDecoder.decode(""))
            views.setOnClickPendingIntent(R.id.rl_root, pendingReIntent)
        } else {
            views = RemoteViews(context.packageName, R.layout.layout_widget_step_progress)
            // a full update replaces every view, so each one is set, changed count or not
            views.setTextViewText(R.id.tv_step, stepCount.toString())
            setTitleText(stepCount, views)
            setProgressIcon(stepCount, views)
            // Stored after the count-dependent views are set. Later refreshes and onUpdate redraw
            // from this value.
            lastStepCount = stepCount
            bindStepInfo(stepCount, views)
            bindClickHandlers(context, views)
        }
        return views
    }


    private fun refreshViews(context: Context) {
        val views = RemoteViews(context.packageName, R.layout.layout_widget_step_progress)
        bindStepInfo(lastStepCount, views)
        bindClickHandlers(context, views)

        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(
            ComponentName(context, StepProgressWidget::class.java),
            views
        )
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        StringDecoder.decode("")
        // Sends one event with getStatusText as a property. Which of the two track calls runs
        // depends only on whether the ROM is vivo.
        if (RomUtils.isVivo()) {
            EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode(""), getStatusText()
                , StringDecoder.decode("")
                , StringDecoder.decode(""))
        } else {
            EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode(""), getStatusText()
                , StringDecoder.decode("")
                , StringDecoder.decode(""))
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        StringDecoder.decode("")
        // Writes true under a decoded key every time the first instance is added. onDisabled does
        // not clear it.
        PrefStore.putBoolean(StringDecoder.decode(""), true)
        if (RomUtils.isVivo()) {
            EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode(""), getStatusText()
                , StringDecoder.decode("")
                , StringDecoder.decode(""))
        } else {
            // On ROMs other than vivo, OPPO records id 12150 with one decoded value. A matching
            // brand or OnePlus records it with another, and other brands record nothing, before
            // the event is sent. The brand is lowercased with Locale.ROOT so the comparison does
            // not change with the device language.
            if (RomUtils.isOppo()) {
                AdCacheStore.record(12150, StringDecoder.decode(""))
            } else if (Build.BRAND.lowercase(Locale.ROOT).equals(StringDecoder.decode(""))
                || RomUtils.isOneplus()
            ) {
                AdCacheStore.record(12150, StringDecoder.decode(""))
            }
            EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode(""), getStatusText()
                , StringDecoder.decode("")
                , StringDecoder.decode(""))
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        when (intent?.action) {
            ACTION_STEP_UPDATE -> {
                // A missing extra reads as 0, so a broadcast without the count draws the widget as
                // if no steps were taken.
                val newStep = intent.getIntExtra(StringDecoder.decode(""),0)
                StringDecoder.decode("") + newStep
                updateWidget(context, newStep)
            }
            ACTION_REFRESH -> {
                StringDecoder.decode("")
                // Redraws with the stored count. Before any count was drawn, -1 is clamped to 0.
                updateWidget(context, lastStepCount.coerceAtLeast(0))
            }
            else -> {
                StringDecoder.decode("") + intent?.action
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        StringDecoder.decode("")
        // Each id gets its own freshly built views, but all of them come from the same
        // lastStepCount, so every instance matches. For example, before any step broadcast the
        // count is -1 and each instance shows 0 steps.
        for (appWidgetId in appWidgetIds) {
            StringDecoder.decode("") + appWidgetId
            val views = buildViews(context, lastStepCount.coerceAtLeast(0))
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }



    /**
     * Addresses the provider by ComponentName, so every placed instance receives the same views in
     * one call, unlike onUpdate's per-id loop.
     */
    private fun updateWidget(context: Context, stepCount: Int) {
        val views = buildViews(context, stepCount)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(
            ComponentName(context, StepProgressWidget::class.java),
            views
        )
    }


    /**
     * Builds the main-page intent with one extra. bindClickHandlers wraps it inside a container
     * intent rather than starting it directly.
     */
    private fun createLaunchIntent(context: Context): Intent {
        val mRouter = AppRouter.instance

        val intent = Intent(
            context,
            mRouter.pages().mainPage()::class.java
        )
        intent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }

    /**
     * Sets the step icon, a decoded title and a visible rl_anim_money for the step-progress
     * layout. buildViews calls it after the count-specific views are filled.
     */
    private fun bindStepInfo(stepCount: Int, views: RemoteViews) {

        setStepIcon(stepCount, views)

        views.setTextViewText(R.id.tv_step_title,StringDecoder.decode(""))

        views.setViewVisibility(R.id.rl_anim_money,View.VISIBLE)
    }

    /**
     * Both tap areas open the container page, and each carries its real target intent as an extra:
     * the launch intent for ll_activity and a refresh intent for ll_step.
     */
    private fun bindClickHandlers(context: Context, views: RemoteViews) {
        val navIntent = createLaunchIntent(context)
        val mRouter = AppRouter.instance

        val action1 = Intent(context, mRouter.pages().containerPage()::class.java)
        action1.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        action1.putExtra(StringDecoder.decode(""), navIntent)
        action1.putExtra(StringDecoder.decode(""),StringDecoder.decode(""))

        // The two container intents built here have the same target class and flags and no action,
        // and PendingIntent matching ignores extras. The distinct request codes 91 and 92 are
        // therefore what keep them as two separate PendingIntents instead of one overwriting the
        // other.
        PushAutoTrackHelper.hookIntentGetActivity(context, REQUEST_CODE,
            action1, PendingIntent.FLAG_UPDATE_CURRENT)
        val launchPendingIntent  = PendingIntent.getActivity(context, REQUEST_CODE,
            action1, PendingIntent.FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetActivity(launchPendingIntent, context, REQUEST_CODE,
            action1, PendingIntent.FLAG_UPDATE_CURRENT)

        views.setOnClickPendingIntent(R.id.ll_activity, launchPendingIntent)


        val refreshIntent = Intent(context, mRouter.pages().mainPage()::class.java)
        refreshIntent.action = ACTION_REFRESH
        refreshIntent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""))

        val containerIntent  = Intent(context, mRouter.pages().containerPage()::class.java)
        containerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        containerIntent.putExtra(StringDecoder.decode(""), refreshIntent)
        containerIntent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""))
        PushAutoTrackHelper.hookIntentGetActivity(context,
            REQUEST_CODE + 1, containerIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val refreshPendingIntent = PendingIntent.getActivity(context,
            REQUEST_CODE + 1, containerIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetActivity(refreshPendingIntent, context,
            REQUEST_CODE + 1, containerIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Tapping ll_step opens the container with the refresh intent, the same route the cash
        // layout's root uses.
        views.setOnClickPendingIntent(R.id.ll_step, refreshPendingIntent)
    }

    private fun setStepIcon(stepCount: Int, views: RemoteViews) {

        when {
            stepCount <= 500 -> {
                views.setImageViewResource(R.id.iv_step, R.drawable.icon_widget_progress_step)
            }

            stepCount <= 1000 -> {
                views.setImageViewResource(R.id.iv_step, R.drawable.icon_widget_progress_step)
            }

            else -> {
                views.setImageViewResource(R.id.iv_step, R.drawable.icon_widget_progress_step)
            }
        }
    }

    private fun setProgressIcon(stepCount: Int, views: RemoteViews) {
        if (stepCount > TARGET_STEPS) {
            views.setImageViewResource(R.id.iv_step_progress, R.drawable.icon_widget_progress_100)
        }
        // The percentage is computed in double arithmetic and truncated toward zero. For example,
        // 4000 steps gives 50, 7999 gives 99 (not 100), and 79 gives 0.
        val realProvess = (stepCount * 1.0 / TARGET_STEPS * 100).toInt()
        StringDecoder.decode("") + realProvess
        // The text shows the bare integer with no upper cap, so 12000 steps displays 150.
        views.setTextViewText(R.id.tv_step_progress, realProvess.toString())
        // Ranges are checked in order. A value of 0, meaning fewer than 80 steps, matches no
        // branch and leaves the layout's own icon. For example, 50 picks the 60 icon, 99 the 99
        // icon, and 100 or more the full icon.
        when {
            realProvess in 1..20 -> {
                views.setImageViewResource(
                    R.id.iv_step_progress,
                    R.drawable.icon_widget_progress_20
                )
            }
            realProvess in 21..40 -> {
                views.setImageViewResource(
                    R.id.iv_step_progress,
                    R.drawable.icon_widget_progress_40
                )
            }
            realProvess in 41..60 -> {
                views.setImageViewResource(
                    R.id.iv_step_progress,
                    R.drawable.icon_widget_progress_60
                )
            }
            realProvess in 61..80 -> {
                views.setImageViewResource(
                    R.id.iv_step_progress,
                    R.drawable.icon_widget_progress_80
                )
            }
            realProvess in 81..99 -> {
                views.setImageViewResource(
                    R.id.iv_step_progress,
                    R.drawable.icon_widget_progress_99
                )
            }
            realProvess >= 100  -> {
                views.setImageViewResource(
                    R.id.iv_step_progress,
                    R.drawable.icon_widget_progress_100
                )
            }
            else ->{
            }
        }
    }

    private fun setTitleText(stepCount: Int, views: RemoteViews) {
        // Exactly 8000 steps counts as reaching the goal. Below it, the title appends the steps
        // still needed, for example 6500 steps gives 1500.
        if (stepCount >= TARGET_STEPS) {
            views.setTextViewText(R.id.tv_title,StringDecoder.decode(""))
        } else {
            views.setTextViewText(
                R.id.tv_title,
                StringDecoder.decode("") + (TARGET_STEPS - stepCount) + ""
            )
        }
    }

}
