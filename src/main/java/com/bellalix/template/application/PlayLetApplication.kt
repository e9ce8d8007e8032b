package com.bellalix.template.application

import android.app.Application
import android.util.Log
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$template`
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
        // ARouter.init finds the route groups by scanning the app's dex files, and a host without them (Robolectric)
        // finds none: register the groups that ARouter's own root and the app's (@Route pages) list, before init,
        // as init looks up its interceptor service by route
        val groups = HashMap<String, Class<out IRouteGroup>>()
        `ARouter$$Root$$arouterapi`().loadInto(groups)
        `ARouter$$Root$$template`().loadInto(groups)
        groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.getConstructor().newInstance()) }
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
