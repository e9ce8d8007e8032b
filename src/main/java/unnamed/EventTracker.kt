package unnamed

/** Analytics: an event with key/value pairs. */
object EventTracker {

    @JvmStatic
    fun track(event: String, vararg keyValues: String) {
        Analytics.sendEvent(event, *keyValues)
    }
}
