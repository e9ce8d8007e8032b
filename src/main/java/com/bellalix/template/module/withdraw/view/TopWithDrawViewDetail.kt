package com.bellalix.template.module.withdraw.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bellalix.template.R

/** The withdraw entrance at the top of the drama page: a red-packet icon and its label. */
class TopWithDrawViewDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.drama_top_withdraw, this, true)
    }
}
