package com.bellalix.template.router

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.tools.base.wechat.vm.WeChatLoginViewModel

object ARouterUtils {

    /**
     * Opens the page routed at [path] and reports (success, message) to [callback].
     * An empty path (the hidden sign-in route) cannot go through ARouter.build, which throws on it:
     * the sign-in is then run here directly.
     */
    fun navigateWithCallback(path: String, callback: (Boolean, String?) -> Unit) {
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (path.isEmpty()) {
            if (activity == null) {
                callback(false, null)
                return
            }
            WeChatLoginViewModel(activity.application).login(activity, { msg ->
                callback(false, msg)
            }, { msg ->
                callback(true, msg)
            })
            return
        }
        ARouter.getInstance().build(path).navigation(activity, object : NavCallback() {
            override fun onArrival(postcard: Postcard) {
                callback(true, postcard.path)
            }

            override fun onLost(postcard: Postcard) {
                callback(false, postcard.path)
            }

            override fun onInterrupt(postcard: Postcard) {
                callback(false, postcard.path)
            }
        })
    }
}
