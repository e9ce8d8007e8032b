package unnamed

/** Set while the notifications' start is held back: the next launch then skips starting them once. */
object NotificationGate {
    @Volatile
    var isPending: Boolean = false
}
