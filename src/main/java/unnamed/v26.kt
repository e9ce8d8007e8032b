package unnamed

/** Context a [u26] task runs in; [C] is called once the task's work is done. */
interface v26 {
    fun C()
}
