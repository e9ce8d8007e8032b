/*
 * setListener installs this object as the default handler. Each crash goes first to the listener,
 * then to the handler that was installed before.
 */
package unnamed

/** Reports uncaught exceptions to its listener, then hands them on to the previous default handler. */
object CrashHandler : Thread.UncaughtExceptionHandler {

    interface CrashListener {
        fun onCrash(msg: String?, throwable: Throwable?)
    }

    private var listener: CrashListener? = null
    private var previous: Thread.UncaughtExceptionHandler? = null

    fun setListener(listener: CrashListener) {
        this.listener = listener
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // Skips reinstalling when already in place, so previous never points at this object and
        // the chain cannot loop.
        if (current !== this) {
            previous = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        runCatching { listener?.onCrash(e.message, e) }
        previous?.uncaughtException(t, e)
    }
}
