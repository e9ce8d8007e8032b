/*
 * Wraps the Application from Utils.getApp(); current() builds a new wrapper on every call, so
 * instances are not shared or cached.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/** The running application. */
class AppHolder private constructor(private val app: Application) {

    val context: Context
        get() = app

    fun application(): Application = app

    companion object {
        @JvmStatic
        fun current(): AppHolder = AppHolder(Utils.getApp())
    }
}
