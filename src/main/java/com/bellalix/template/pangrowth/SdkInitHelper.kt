package com.bellalix.template.pangrowth

import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig

/** Starts the drama SDK once; every caller is answered with (success: Boolean, reason: String) on the main thread. */
object SdkInitHelper {
    private const val CONFIG_NAME = "SDK_Setting.json"

    private val waiting = ArrayList<(Any?, Any?) -> Any?>()
    private var starting = false

    fun init(callback: (Any?, Any?) -> Any?) {
        if (DJXSdk.isStartSuccess()) {
            callback(true, "")
            return
        }
        waiting.add(callback)
        if (starting) return
        starting = true
        DJXSdk.init(Utils.getApp(), CONFIG_NAME, DJXSdkConfig.Builder().debug(false).build())
        DJXSdk.start { success, message ->
            starting = false
            val callbacks = ArrayList(waiting)
            waiting.clear()
            callbacks.forEach { it(success, message ?: "") }
        }
    }
}
