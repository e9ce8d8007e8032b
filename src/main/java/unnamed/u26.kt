package unnamed

/** A unit of work for a scheduler: when it was submitted ([a_4]) and the context it runs in ([b]). */
internal abstract class u26(
    @JvmField var a_4: Long,
    @JvmField var b: v26,
) : Runnable
