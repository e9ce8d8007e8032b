package unnamed

import android.content.Context
import android.os.Build
import com.bellalix.template.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import org.json.JSONObject

/**
 * App facts for the backend: its base URL (system property `app.backend.url`, else the string resource
 * `backend_url`), the install channel, the common request params and the user token.
 */
object AppConfig {
    private const val BACKEND_URL_PROPERTY = "app.backend.url"
    private const val KEY_CHANNEL = "app_config_channel"

    private var channel: String? = null

    /** The backend base URL followed by [path]. */
    @JvmStatic
    fun url(path: String): String {
        val base = System.getProperty(BACKEND_URL_PROPERTY)
            ?.takeIf { it.isNotEmpty() }
            ?: Utils.getApp().getString(R.string.backend_url)
        return base + path
    }

    @JvmStatic
    fun getUrl(path: String): String = url(path)

    @JvmStatic
    fun setChannel(value: String) {
        channel = value
        PrefStore.putString(KEY_CHANNEL, value)
    }

    /** The install channel: as set, else as kept from an earlier run, else the build's default channel. */
    @JvmStatic
    fun getChannel(): String {
        channel?.let { return it }
        val kept = PrefStore.getString(KEY_CHANNEL)
        val value = if (kept.isNotEmpty()) kept else Utils.getApp().getString(R.string.shared_a_default_channel)
        channel = value
        return value
    }

    /** Whether the home tabs show the third tab first (a build setting). */
    @JvmStatic
    fun isTabSwapEnabled(): Boolean = Utils.getApp().resources.getBoolean(R.bool.shared_a_tab_swap_enabled)

    /** The user token the backend knows this user by: the device id (the account is the device). */
    @JvmStatic
    fun token(): String? = DeviceUtils.getDeviceId()

    /** The common request params, sent with backend calls. */
    @JvmStatic
    fun config(context: Context): JSONObject = JSONObject()
        .put("deviceId", DeviceUtils.getDeviceId())
        .put("token", token())
        .put("channel", getChannel())
        .put("packageName", context.packageName)
        .put("versionName", AppUtils.getAppVersionName(context.packageName) ?: "")
        .put("versionCode", AppUtils.getAppVersionCode(context.packageName))
        .put("os", "android")
        .put("osVersion", Build.VERSION.SDK_INT)
        .put("brand", Build.BRAND)
        .put("model", Build.MODEL)
}
