package unnamed

/** Context a [Task] runs in; [afterTask] is called once the task's work is done. */
interface TaskContext {
    fun afterTask()
}
