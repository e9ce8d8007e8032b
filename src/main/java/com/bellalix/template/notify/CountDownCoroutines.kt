/*
 * Counts down from total to zero, emitting on Dispatchers.IO and running ticks and the finish
 * callback on Main, collected in scope and stoppable through the returned Job.
 */
package com.bellalix.template.notify

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * 简单实现实现协程倒计时
 * @param total Int
 */
@Keep
fun countDownCoroutines(
    total: Int,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit,
    scope: CoroutineScope = GlobalScope,
    delay: Long = 1000
): Job {
    return flow {
        // With total 3, onTick receives 3, 2, 1, 0 (four calls); a negative total emits nothing
        // and finishes at once.
        for (i in total downTo 0) {
            emit(i)
            // The delay also follows the final 0, so onFinish comes one interval after the last
            // tick.
            delay(delay)
        }
    }.flowOn(Dispatchers.IO)
        .onCompletion {
            // onCompletion also runs when the Job is cancelled or the flow fails.
            onFinish()
        }
        .onEach {
            onTick(it)

        }.flowOn(Dispatchers.Main).launchIn(scope)
}
