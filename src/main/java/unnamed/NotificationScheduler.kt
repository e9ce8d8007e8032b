/*
 * Keeps a repeating reminder chain. schedule() replaces any pending reminder with one due in two
 * hours (7,200,000 ms), and each remind() run posts the next, so runs repeat every two hours. Each
 * run counts its notifications per day in a NotificationTime bean kept in PrefStore, and it
 * notifies only while that count is below three.
 */
package unnamed

import com.bellalix.template.R
import com.bellalix.template.lpush.LocalNotificationNew
import com.bellalix.template.notify.bean.NotificationTime
import com.blankj.utilcode.util.Utils

/** Reminds the user with a local notification every few hours while the app runs, at most a few times a day. */
object NotificationScheduler {
    private const val INTERVAL_MS = 2 * 60 * 60 * 1000L
    private const val DAILY_LIMIT = 3
    private const val DAY_MS = 24 * 60 * 60 * 1000L
    private const val KEY_NOTIFICATION_TIME = "lpush_notification_time"

    /**
     * One shared Runnable instance, so the remove in schedule() can cancel the run that is already
     * pending.
     */
    private val reminder = Runnable { remind() }

    fun schedule() {
        DelayedTasks.remove(reminder)
        DelayedTasks.postDelayed(reminder, INTERVAL_MS)
    }

    private fun remind() {
        // Whole days since the epoch, counted in UTC, so the daily count resets at UTC midnight
        // and not at local midnight.
        val today = (System.currentTimeMillis() / DAY_MS).toInt()
        val time = PrefStore.getBean(KEY_NOTIFICATION_TIME, NotificationTime::class.java) ?: NotificationTime()
        if (time.timestamp != today) {
            time.timestamp = today
            time.dayTimes = 0
        }
        // The bean is saved only when a notification goes out. Counts 0, 1 and 2 notify, and a
        // fourth run on the same day skips.
        if (time.dayTimes < DAILY_LIMIT) {
            time.dayTimes++
            PrefStore.putBean(KEY_NOTIFICATION_TIME, time)
            LocalNotificationNew.trigger(Utils.getApp().getString(R.string.launch_main_reminder_text))
        }
        // Reposted even after the limit is reached, so the chain never stops by itself.
        DelayedTasks.postDelayed(reminder, INTERVAL_MS)
    }
}
