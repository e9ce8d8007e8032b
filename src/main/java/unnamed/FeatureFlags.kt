package unnamed

import com.blankj.utilcode.util.AppUtils

/** Build switches. */
object FeatureFlags {

    /** Whether this is a debuggable build. */
    @JvmStatic
    fun isDebug(): Boolean = AppUtils.isAppDebug()
}
