/*
 * If unlocked is true and the stored preference flag reads false, it shows a dialog and tracks an
 * event; whatever the input, it then finishes the activity.
 */
package com.bellalix.template.module.packet

import unnamed.DialogHelper
import unnamed.EventTracker2
import unnamed.PrefStore
import unnamed.StringDecoder

class InitDataCloseCallback(
    private val activity: NewRedPacketActivity
) : (Boolean) -> Unit {
    override fun invoke(unlocked: Boolean) {
        if (unlocked && !PrefStore.getBoolean(StringDecoder.decode(""))) {
            DialogHelper.show(StringDecoder.decode(""), 1)
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        activity.finish()
    }

}
