package com.bellalix.template.module.lottery.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bellalix.template.R

/** The lottery entrance on the drama page: a badge with its label (its icon comes from the layout). */
class LotteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        textSize = 10f
        setTextColor(ContextCompat.getColor(context, R.color.drama_gold))
        setText(R.string.drama_lottery)
    }
}
