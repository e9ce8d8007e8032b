/*
 * Clears the ad container first, then passes the handler's V() result, or null when there is no
 * handler, to processRewardResult.
 */
package com.bellalix.template.module.packet

class AdClosedAction(private val activity: NewRedPacketActivity) :
    () -> Unit {
    override fun invoke() {
        activity.clearAdContainer()
        activity.processRewardResult(activity.videoAdHandler?.V())
    }

}
