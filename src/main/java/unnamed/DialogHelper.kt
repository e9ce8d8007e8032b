package unnamed

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

/** A keyed event channel between pages (over LiveEventBus, on its own key space). */
object DialogHelper {
    private const val CHANNEL_PREFIX = "dialog_helper:"

    private fun channel(key: String) = LiveEventBus.get(CHANNEL_PREFIX + key, Int::class.javaObjectType)

    @JvmStatic
    fun record(key: String, value: Int) {
        channel(key).post(value)
    }

    @JvmStatic
    fun show(key: String, value: Int) = record(key, value)

    @JvmStatic
    fun showMessage(key: String, value: Int) = record(key, value)

    /** Runs [block] on each event posted on [key] while [owner] is alive. */
    @JvmStatic
    fun observeEvent(key: String, owner: LifecycleOwner, block: () -> Unit) {
        channel(key).observe(owner) { block() }
    }
}
