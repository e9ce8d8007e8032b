package com.tools.base.utils.ext

import android.view.View
import com.elravo.yangwang.bean.YangWang

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.onClick(block: (View) -> Unit) {
    setOnClickListener { view -> block(view) }
}

/** A short pulse (grow, then back) that draws the eye to the view; a running pulse is restarted. */
fun View.animateAttention() {
    animate().cancel()
    scaleX = 1f
    scaleY = 1f
    animate().scaleX(1.15f).scaleY(1.15f).setDuration(300L).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
    }.start()
}

/** The eCPM price the config bids with, or null when it has none. */
fun YangWang.getPrice(): String? = ecpmPrice?.trim()?.takeIf { it.isNotEmpty() }

/** Orders the overlap ads of a config so that the best-paying one comes first. */
fun prepareYangWang(yangWang: YangWang) {
    val overlaps = yangWang.overLapList ?: return
    yangWang.overLapList = overlaps.sortedByDescending { it.getPrice()?.toDoubleOrNull() ?: it.ecpmMin }
}
