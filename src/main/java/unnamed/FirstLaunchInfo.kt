package unnamed

import android.content.Context
import com.blankj.utilcode.util.AppUtils

/** Facts of the app's first launch on this device. */
object FirstLaunchInfo {
    private const val KEY_FIRST_CVN = "first_launch_cvn"

    /** The app version name of the first launch (recorded on the first call). */
    @JvmStatic
    fun getFirstCvn(context: Context): String {
        val kept = PrefStore.getString(KEY_FIRST_CVN)
        if (kept.isNotEmpty()) return kept
        val current: String = AppUtils.getAppVersionName(context.packageName) ?: ""
        if (current.isNotEmpty()) PrefStore.putString(KEY_FIRST_CVN, current)
        return current
    }
}
