package com.bellalix.template.application

import android.app.Application
import android.util.Log
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.tools.base.utils.CommonApp

/**
 * The application: keeps its instance and sets up the app-wide helpers (blankj Utils, ARouter, CommonApp).
 * Third-party SDKs are started by LaunchActivity once the user has agreed to the privacy policy.
 */
class PlayLetApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        Utils.init(this)
        CommonApp.init(this)
        try {
            ARouter.init(this)
        } catch (e: HandlerException) {
            // ARouter reads the app's versionName; without one (no android:versionName) its route scan fails
            Log.e("PlayLetApplication", "ARouter init failed", e)
        }
    }

    companion object {
        private lateinit var app: PlayLetApplication

        @JvmStatic
        fun instance(): PlayLetApplication = app
    }
}
