package unnamed

/** A unit of work for a scheduler: when it was submitted ([submissionTime]) and the context it runs in ([taskContext]). */
internal abstract class Task(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext,
) : Runnable
