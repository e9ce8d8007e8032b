/*
 * Coroutine time helpers: a countdown in one-second steps and a check that one timestamp lies
 * within an interval of another. countDown launches a cold flow in the caller's scope and returns
 * its Job, so the caller can cancel it, which routes completion to onCancel.
 */
package com.renrilin.stepward.module.wallpaper

import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Job
import unnamed.StringDecoder

object Timer {

    const val defaultCount = 1

    /**
     * 返回一个Job，可以通过 timerJob.cancel() 取消倒计时
     * 并提供了开始、结束和取消的回调接口
     */
    fun countDown(
        count: Int,
        scope: CoroutineScope,
        onTick: ((Int) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ): Job {
        return flow {
            // Emits count down to 1, pausing one second after each value. For example, count 3
            // ticks 3, 2, 1 over about three seconds, and a count of 0 or less finishes at once.
            for (i in count downTo 1) {
                emit(i)
                delay(1000L)
            }
    }
            .flowOn(Dispatchers.IO)
    .onStart { onStart?.invoke() } // 倒计时开始时执行的操作
    .onCompletion { cause ->
            // 处理完成事件
        if (cause != null) {
                onCancel?.invoke() // 倒计时被取消
            } else {
                onFinish?.invoke() // 倒计时正常结束
            }
        }
    .onEach { remainingTime -> onTick?.invoke(remainingTime) } // 每次收到剩余秒数时执行的操作
    .launchIn(scope)
    }

    fun isWithinFromNow(timestamp: Long, intervalMillis: Long): Boolean {
        return isWithin(timestamp, TimeUtils.getNowMills(), intervalMillis)
    }
    fun isWithin(timestamp1: Long, timestamp2: Long, intervalMillis: Long): Boolean {
        // Signed difference compared strictly: with interval 1000, 999 ms later is within and 1000
        // ms is not. A negative difference always counts as within.
        val timeDifference = timestamp2 - timestamp1
        StringDecoder.decode("") + timeDifference
        return timeDifference < intervalMillis
    }
}
