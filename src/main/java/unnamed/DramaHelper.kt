/*
 * Time is counted by a tick posted every second on a main-thread Handler. Each tick adds the
 * uptime that has passed since the previous tick, so late ticks still add their real delay. start
 * sets the round length, begins again from the first marker once every round has finished, and
 * then calls resume. pause and the end of the last round both remove the pending tick. So index,
 * current and running change only through these calls and the tick.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

/**
 * Play-progress tracker of the red-packet row under a playing drama: while playing it counts the watched time
 * of the current round, shows it on the row's SeekBar and marks each finished round on the row's other
 * children (activated); after the last round it reports [DramaHelperListener.onFinish].
 */
class DramaHelper(container: View, private val listener: DramaHelperListener) {

    companion object {
        const val STATUS_PLAYING = 1
        const val STATUS_PAUSED = 2
        const val STATUS_FINISHED = 3

        private const val TICK_MS = 1000L
        private const val DEFAULT_ROUND_MS = 30_000L
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The SeekBar is found depth-first anywhere under the container. Markers, by contrast, are
     * only its direct children that are not themselves a SeekBar.
     */
    private val seekBar: SeekBar? = findSeekBar(container)
    private val markers: List<View> = (container as? ViewGroup)?.let { group ->
        (0 until group.childCount).map { group.getChildAt(it) }.filter { it !is SeekBar }
    } ?: emptyList()

    private var total = DEFAULT_ROUND_MS
    private var current = 0L
    private var index = 0
    private var running = false
    private var lastTick = 0L

    private val tick = object : Runnable {
        override fun run() {
            val now = SystemClock.uptimeMillis()
            // Uses measured time rather than TICK_MS, so a tick that runs 1,200 ms after the
            // previous one adds 1,200 ms.
            advance(now - lastTick)
            lastTick = now
            if (running) {
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    /** Starts a round of [duration] ms (a round of the default length when the duration is unknown). */
    fun start(duration: Long) {
        total = if (duration > 0) duration else DEFAULT_ROUND_MS
        current = 0L
        listener.setDuration(total)
        // Example: with 3 markers, finishing the third round leaves index 3. The next start resets
        // it to 0 and clears every marker.
        if (index >= roundCount()) {
            index = 0
            markers.forEach { it.isActivated = false }
        }
        show()
        resume()
    }

    fun pause() {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        listener.onStatusChange(STATUS_PAUSED)
    }

    fun resume() {
        // After the last round, resume does nothing until start resets index.
        if (running || index >= roundCount()) return
        running = true
        lastTick = SystemClock.uptimeMillis()
        handler.postDelayed(tick, TICK_MS)
        listener.onStatusChange(STATUS_PLAYING)
    }

    fun seekTo(position: Long) {
        // Clamps to the current round: with total 30,000, a seek to 45,000 gives 30,000 and a
        // negative seek gives 0.
        current = position.coerceIn(0L, total)
        show()
    }

    private fun advance(elapsed: Long) {
        current += elapsed
        // Any time past the round's end is dropped. Example: 29,500 + 1,000 = 30,500 ≥ 30,000, so
        // the marker is activated and current restarts at 0, not 500.
        if (current >= total) {
            markers.getOrNull(index)?.isActivated = true
            index++
            current = 0L
            if (index >= roundCount()) {
                running = false
                handler.removeCallbacks(tick)
                show()
                listener.onStatusChange(STATUS_FINISHED)
                listener.onFinish()
                return
            }
        }
        show()
    }

    private fun show() {
        // Progress is scaled by the bar's max using Long arithmetic. Example: 15,000 of 30,000
        // with max 100 gives 50.
        seekBar?.let { it.progress = (current * it.max / total).toInt() }
        listener.onProgress(index, current, total)
    }

    /**
     * With no markers, the whole row is one round.
     */
    private fun roundCount(): Int = if (markers.isEmpty()) 1 else markers.size

    private fun findSeekBar(view: View): SeekBar? {
        if (view is SeekBar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findSeekBar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
