package unnamed

/** Short debug strings of objects. */
internal object ku5 {
    /** The simple name of [any]'s class. */
    fun a(any: Any): String = any::class.java.simpleName

    /** [any]'s identity hash in hex. */
    fun b(any: Any): String = Integer.toHexString(System.identityHashCode(any))
}
