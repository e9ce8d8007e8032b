/*
 * Counts taps on a view and calls onRepeatedClick once ten taps land within two seconds of the
 * first; every tap is also reported to the Sensors Data click tracker.
 */
package com.telravik.tool.base.ext

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class RepeatedlyClick : View.OnClickListener {
    private var resetCount = 0                      //点击次数的重置值
    private var lastClickTime: Long = 0            //第一次按下的时间
    private var clickCount = 0                      //连续点击次数
    private val intervalMillis = 2000               //判定是快速点击的临界值，单位ms
    private val maxClicks = 10                      //连续点击多少次为快速点击

    abstract fun onRepeatedClick(view: View)

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (clickCount == resetCount) {
            //记录第一次按下的时间
            lastClickTime = now
            clickCount++
        } else if (clickCount == maxClicks - 1) {
            //当点击次数达到maxClicks次后
            clickCount = resetCount //重置初始值

            //检查当前时刻是与第一次按下的时间间隔是否小于临界值，如果小于，判定为快速点击
            val pastTime = now - lastClickTime
            if (pastTime < intervalMillis) {
                onRepeatedClick(v)
            }
        } else {
            clickCount++
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
