/*
 * Keeps one Application for getContext. init sets it, and getInstance falls back to Utils.getApp()
 * when init has not run yet.
 */
package com.tools.base.utils

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/** Holder of the running application, set by the application class. */
class CommonApp private constructor(private val app: Application) {

    fun getContext(): Context = app

    companion object {
        @Volatile
        private var holder: CommonApp? = null

        @JvmStatic
        fun init(application: Application) {
            // Each call replaces the earlier holder.
            holder = CommonApp(application)
        }

        @JvmStatic
        fun getInstance(): CommonApp = holder ?: CommonApp(Utils.getApp()).also { holder = it }

        @JvmStatic
        fun get(): CommonApp = getInstance()
    }
}
