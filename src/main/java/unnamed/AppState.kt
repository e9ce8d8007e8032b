package unnamed

/** The app's run state. */
object AppState {

    /** Whether the app runs limited: the user has restricted its background work. */
    @JvmStatic
    fun isLimited(): Boolean = DeviceUtils.isRestricted()
}
