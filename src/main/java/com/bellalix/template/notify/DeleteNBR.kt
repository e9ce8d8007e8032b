package com.bellalix.template.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bellalix.template.notify.material.MaterialNotification

/** The user removed the resident notification: it stops refreshing and is posted again after the quiet period. */
class DeleteNBR : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        MaterialNotification.setSkipRefresh(true)
        MaterialNotification.start()
    }
}
