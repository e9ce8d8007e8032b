package com.bellalix.template.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.bellalix.template.notify.material.MaterialNotification

/** While the app runs, brings the resident notification up to date whenever the screen comes on or is unlocked. */
object ScreenOnListenerBr : BroadcastReceiver() {
    private var registered = false

    fun register(context: Context) {
        if (registered) return
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON).apply { addAction(Intent.ACTION_USER_PRESENT) }
        context.applicationContext.registerReceiver(this, filter)
        registered = true
    }

    override fun onReceive(context: Context, intent: Intent?) {
        MaterialNotification.initialize(context.applicationContext)
    }
}
