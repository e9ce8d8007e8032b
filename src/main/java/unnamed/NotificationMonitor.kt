package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi

/** Watches posted notifications and reports once when one of them is no longer shown. */
class NotificationMonitor private constructor() {

    companion object {
        private const val POLL_MS = 5_000L

        val instance: NotificationMonitor by lazy { NotificationMonitor() }
    }

    private class Watch(val context: Context, val extraKey: String, val onHit: () -> Unit)

    private val handler = Handler(Looper.getMainLooper())
    private val watches = LinkedHashMap<String, Watch>()
    private var polling = false

    private val poll = object : Runnable {
        override fun run() {
            val gone = watches.filter { (tag, watch) -> !isShown(watch.context, tag, watch.extraKey) }
            gone.keys.forEach { watches.remove(it) }
            gone.values.forEach { it.onHit() }
            if (watches.isEmpty()) {
                polling = false
            } else {
                handler.postDelayed(this, POLL_MS)
            }
        }
    }

    /**
     * Calls [onHit] once, when no shown notification holds [tag] in its extras under [extraKey] any more.
     * Watching the same tag again replaces the earlier watch. Needs API 23 to read the shown notifications.
     */
    fun watch(context: Context, tag: String, extraKey: String, onHit: () -> Unit) {
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        watches[tag] = Watch(context.applicationContext, extraKey, onHit)
        if (!polling) {
            polling = true
            handler.postDelayed(poll, POLL_MS)
        }
    }

    @RequiresApi(23)
    private fun isShown(context: Context, tag: String, extraKey: String): Boolean {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return nm.activeNotifications.any { it.notification.extras?.getString(extraKey) == tag }
    }
}
