/*
 * Home-screen widget provider that draws one 1x1 layout whose root opens the app's main page when
 * tapped. onUpdate builds a single RemoteViews through buildRemoteViews and pushes it to every
 * placed instance of this provider. onEnabled logs an event and then launches the main page at
 * once, when the first instance is added. No state is kept between calls, so every update rebuilds
 * the click intent and its extras from scratch.
 */
package com.tormevik.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.tormevik.toolwidgets.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.ActivityRegistry
import unnamed.AppRouter
import unnamed.DeviceUtils
import unnamed.EventTracker
import unnamed.StringDecoder

class RedPacketWidget : OutAppWidgetBase() {

    companion object {
        private val LOG_TAG: String = StringDecoder.decode("")
        @JvmField
        val ACTION_OPEN: String = StringDecoder.decode("")
    }
    override fun getWidgetType(): Int = 0

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        EventTracker.track(StringDecoder.decode(""),
            StringDecoder.decode("")
        , StringDecoder.decode(""), StringDecoder.decode("")
        , StringDecoder.decode(""))

        // The target activity is the runtime class of whatever page object the router returns, not
        // a class fixed in this file.
        val intent = Intent(
            context,
            AppRouter.instance.pages().mainPage()::class.java
        )
        // NEW_TASK is required because a provider's context is not an Activity. CLEAR_TASK also
        // discards any task the app already has, so the main page starts on a fresh stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context?.startActivity(intent)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        when(intent?.action){
            ACTION_OPEN ->{
                StringDecoder.decode("")
            }
            else ->{
            }
        }
    }

    /**
     * The ids passed in are not used. The manager is asked again for every id of this provider,
     * and all of them receive the same views. If appWidgetManager is null, nothing is drawn.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val remoteViews = buildRemoteViews(context)
        appWidgetManager?.updateAppWidget(
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    RedPacketWidget::class.java
                )
            ), remoteViews
        )
    }

    private fun buildRemoteViews(context: Context): RemoteViews {
        StringDecoder.decode("") + (DeviceUtils.isStepSupported() || DeviceUtils.isStepEnabled())
        val remoteViews: RemoteViews
        remoteViews = RemoteViews(context.packageName, R.layout.layout_widget_redpacket1x1)
        val intent = Intent(
            context,
            AppRouter.instance.pages().mainPage()::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.action = ACTION_OPEN
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        // If the registry has no entry under this class name, the nullable cast yields null, and
        // Kotlin string concatenation turns it into the text "null" followed by the decoded
        // suffix.
        intent.putExtra(StringDecoder.decode(""),
            (ActivityRegistry.instance.widgetMap()[RedPacketWidget::class.java.name] as String?) + StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        // The analytics helper gets the same context, request code, intent and flags just before
        // and just after PendingIntent.getActivity, bracketing the real call.
        PushAutoTrackHelper.hookIntentGetActivity(context, 111, intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
        // Request code 111 with FLAG_UPDATE_CURRENT makes every rebuild reuse one PendingIntent
        // and replace its extras, instead of creating another.
        val pendingIntent = PendingIntent.getActivity(
            context, 111, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 111, intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
        // Clicks are bound on rl_root alone, so this is the widget's only tap target.
        remoteViews.setOnClickPendingIntent(R.id.rl_root, pendingIntent)
        return remoteViews
    }

}
