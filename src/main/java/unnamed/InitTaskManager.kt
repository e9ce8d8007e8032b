package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Start-up readiness: callbacks run on the main thread once the work already queued there (the application's
 * start-up tasks) has run. whenReady always calls back.
 */
object InitTaskManager {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun whenReady(block: () -> Unit) {
        mainHandler.post { block() }
    }
}
