package unnamed

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/** Status bar icon mode: light mode = dark icons on a light bar. */
object StatusBarUtils {

    @JvmStatic
    fun setLightStatusBar(activity: Activity, lightMode: Boolean) {
        BarUtils.setStatusBarLightMode(activity, lightMode)
    }

    @JvmStatic
    fun setStatusBarMode(activity: Activity, lightMode: Boolean) = setLightStatusBar(activity, lightMode)
}
