package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread, now or after a delay; a posted task can be taken back with [remove]. */
object DelayedTasks {
    private var handler: Handler? = null

    private fun handler(): Handler {
        val main = Looper.getMainLooper()
        val current = handler
        if (current != null && current.looper == main) return current
        return Handler(main).also { handler = it }
    }

    @JvmStatic
    fun post(task: Runnable) {
        handler().post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler().postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun runDelayed(task: Runnable, delayMillis: Long) = postDelayed(task, delayMillis)

    @JvmStatic
    fun runOnUiDelayed(task: Runnable, delayMillis: Long) = postDelayed(task, delayMillis)

    @JvmStatic
    fun remove(task: Runnable) {
        handler().removeCallbacks(task)
    }
}
