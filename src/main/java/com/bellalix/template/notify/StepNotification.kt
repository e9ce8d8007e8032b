package com.bellalix.template.notify

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bellalix.template.R
import com.permissionx.guolindev.PermissionX
import com.tormevik.toolwidgets.widgets.StepProgressWidget
import unnamed.PrefStore
import unnamed.StringDecoder

/**
 * Resident step-count notification: counts today's steps with the step-counter sensor (where the device has
 * one and activity recognition is allowed), shows them in an ongoing notification and sends them to the
 * step widget.
 */
object StepNotification : SensorEventListener {
    private const val CHANNEL_ID = "step_counter"
    private const val NOTIFICATION_ID = 4200
    private const val DAY_MS = 24 * 60 * 60 * 1000L
    private const val KEY_DAY = "step_day"
    private const val KEY_DAY_BASE = "step_day_base"

    private var appContext: Context? = null

    fun start(activity: FragmentActivity) {
        if (appContext != null) return
        val context = activity.applicationContext
        if (Build.VERSION.SDK_INT >= 29 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionX.init(activity).permissions(Manifest.permission.ACTIVITY_RECOGNITION)
                .request { allGranted, _, _ -> if (allGranted) start(activity) }
            return
        }
        val sensorManager = context.getSystemService(SensorManager::class.java) ?: return
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        if (sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
            appContext = context
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val context = appContext ?: return
        val total = event.values[0].toLong()
        val today = (System.currentTimeMillis() / DAY_MS).toInt()
        if (PrefStore.getInt(KEY_DAY, -1) != today || PrefStore.getLong(KEY_DAY_BASE) > total) {
            PrefStore.putInt(KEY_DAY, today)
            PrefStore.putLong(KEY_DAY_BASE, total)
        }
        val steps = (total - PrefStore.getLong(KEY_DAY_BASE)).toInt()
        showSteps(context, steps)
        val update = Intent(context, StepProgressWidget::class.java)
            .setAction(StepProgressWidget.ACTION_STEP_UPDATE)
            .putExtra(StringDecoder.decode(""), steps)
        context.sendBroadcast(update)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun showSteps(context: Context, steps: Int) {
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.launch_main_step_channel), NotificationManager.IMPORTANCE_LOW
            )
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.launch_main_ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.launch_main_step_text, steps))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }
}
