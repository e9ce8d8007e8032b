package unnamed

/** Counts taps on the app's notifications and reports each one. */
object PushClickTracker {
    private const val KEY_CLICK_COUNT = "push_click_count"
    private const val KEY_LAST_CLICK = "push_last_click"

    fun onPushClicked() {
        val count = PrefStore.getInt(KEY_CLICK_COUNT, 0) + 1
        val now = System.currentTimeMillis()
        PrefStore.putInt(KEY_CLICK_COUNT, count)
        PrefStore.putLong(KEY_LAST_CLICK, now)
        StatReporter.report("push_click", count, now)
    }
}
