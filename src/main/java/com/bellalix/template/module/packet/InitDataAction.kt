/*
 * Posts work to the UI thread; unless the activity already registered a click, it records an
 * event, shows a short toast when no ad is ready, and reloads the video ad.
 */
package com.bellalix.template.module.packet

import android.widget.Toast
import unnamed.EventTracker2
import unnamed.StringDecoder

class InitDataAction(private val activity: NewRedPacketActivity) :
    () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            if (!activity.hasClicked) {
                EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
                if (!activity.isAdReady) {
                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT)
                        .show()
                }
                activity.reloadVideoAd(true)
            }
        }
    }

}
