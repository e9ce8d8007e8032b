// Stand-in for the push SDK (the push service is not served here): init() prepares it once, register() gives
// this device a push token (kept in its own preferences) and reports the registration to the analytics
// stand-in EventSender.
package com.xmiles.module_push.notify

import android.content.Context
import com.blankj.utilcode.util.Utils
import org.json.JSONObject
import unnamed.EventSender
import java.util.UUID

object PushNotification {
    private var initialised = false
    private var token: String? = null

    fun init() {
        initialised = true
    }

    fun register() {
        if (!initialised || token != null) return
        val prefs = Utils.getApp().getSharedPreferences("push_standin", Context.MODE_PRIVATE)
        val saved = prefs.getString("token", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("token", it).apply()
        }
        token = saved
        EventSender.send("push_register", JSONObject().put("token", saved))
    }
}
