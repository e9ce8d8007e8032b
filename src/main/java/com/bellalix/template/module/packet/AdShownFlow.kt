package com.bellalix.template.module.packet

import kotlinx.coroutines.delay
import unnamed.AdManager

suspend fun showAdShown(activity: NewRedPacketActivity) {
    delay(100L)

    AdManager.getInstance().onAdShown()

    // Wait the configured number of seconds before handing the first overlap entry to the activity
    val secs = activity.adConfig?.overLapList?.firstOrNull()?.voluntarilySecs
        ?: return
    delay(secs.toLong() * 1000L)

    val overlapAd = activity.adConfig?.overLapList?.get(0) ?: return

    activity.onAdConfigReady(overlapAd)
}
