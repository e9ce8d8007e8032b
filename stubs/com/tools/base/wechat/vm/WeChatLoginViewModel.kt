// Stand-in for the WeChat sign-in (WeChat and its auth server are not served here): login() signs in a local
// stand-in user on this device (kept in its own preferences), so the app's paths after sign-in run.
package com.tools.base.wechat.vm

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import org.json.JSONObject
import java.util.UUID

class WeChatLoginViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isLoggedIn(): Boolean = !prefs.getString(KEY_OPEN_ID, null).isNullOrEmpty()

    fun login(activity: Activity, onFail: (String?) -> Unit, onSuccess: (String) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        if (activity.isFinishing) {
            main.post { onFail("sign-in page is closing") }
            return
        }
        val openId = prefs.getString(KEY_OPEN_ID, null) ?: UUID.randomUUID().toString()
        val loginTime = System.currentTimeMillis()
        prefs.edit().putString(KEY_OPEN_ID, openId).putLong(KEY_LOGIN_TIME, loginTime).apply()
        val authInfo = JSONObject()
            .put("openid", openId)
            .put("nickname", "Local user")
            .put("loginTime", loginTime)
            .toString()
        main.post { onSuccess(authInfo) }
    }

    private companion object {
        const val PREFS = "wechat_login_standin"
        const val KEY_OPEN_ID = "openid"
        const val KEY_LOGIN_TIME = "login_time"
    }
}
