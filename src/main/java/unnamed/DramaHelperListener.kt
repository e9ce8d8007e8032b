package unnamed

/** Callbacks of [DramaHelper], the play-progress tracker. */
interface DramaHelperListener {
    fun onProgress(index: Int, current: Long, total: Long)

    fun onStatusChange(status: Int)

    fun onFinish()

    fun setDuration(duration: Long)
}
