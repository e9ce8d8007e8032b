/*
 * Checks that Timer.countDown reports a count that reaches zero differently from one that is
 * cancelled. The first run counts from 2 to 1 between onStart and onFinish. The second run is
 * cancelled after its first tick and must end with onCancel, not onFinish.
 */
package com.renrilin.stepward.module.wallpaper

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimerTest {

    @Test
    fun countDownTellsFinishFromCancel() = runBlocking {
        val finished = mutableListOf<String>()
        withTimeout(5000) {
            Timer.countDown(2, this, onTick = { finished += "tick$it" }, onStart = { finished += "start" },
                onFinish = { finished += "finish" }, onCancel = { finished += "cancel" }).join()
        }
        assertEquals(listOf("start", "tick2", "tick1", "finish"), finished)

        val cancelled = mutableListOf<String>()
        val job = Timer.countDown(5, this, onTick = { cancelled += "tick$it" },
            onFinish = { cancelled += "finish" }, onCancel = { cancelled += "cancel" })
        // Waits for the first tick so the cancel comes in the middle of the count. The timeout
        // ends the test if no tick ever arrives.
        withTimeout(5000) { while (cancelled.isEmpty()) kotlinx.coroutines.delay(10) }
        job.cancel()
        job.join()
        assertEquals(listOf("tick5", "cancel"), cancelled)
    }
}
