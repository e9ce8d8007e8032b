package unnamed

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** Where ads are shown from: the Activity on top; and a record of scene codes with their last value and time. */
object AdCacheStore {
    private const val KEY_PREFIX = "ad_cache_record_"

    @JvmStatic
    fun record(code: Int, value: String) {
        PrefStore.putString(KEY_PREFIX + code, value)
        PrefStore.putLong(KEY_PREFIX + code + "_time", System.currentTimeMillis())
    }

    /** The Activity on top of the app, or null when none is alive. */
    @JvmStatic
    fun currentActivity(): Activity? = ActivityUtils.getTopActivity()

    @JvmStatic
    fun obtain(): Activity? = currentActivity()
}
