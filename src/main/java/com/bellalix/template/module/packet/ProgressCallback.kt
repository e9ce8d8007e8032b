/*
 * Relays each progress rate to onProgressChanged on the UI thread, whatever thread calls it.
 */
package com.bellalix.template.module.packet

class ProgressCallback(private val activity: NewRedPacketActivity) :
    (Int) -> Unit {
    override fun invoke(rate: Int) {
        activity.runOnUiThread {
            activity.onProgressChanged(rate)
        }
    }

}
