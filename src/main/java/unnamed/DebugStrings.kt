package unnamed

/** Short debug strings of objects. */
internal object DebugStrings {
    /** The simple name of [any]'s class. */
    fun classSimpleName(any: Any): String = any::class.java.simpleName

    /** [any]'s identity hash in hex. */
    fun hexAddress(any: Any): String = Integer.toHexString(System.identityHashCode(any))
}
