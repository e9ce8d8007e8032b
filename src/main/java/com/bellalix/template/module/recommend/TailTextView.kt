package com.bellalix.template.module.recommend

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bellalix.template.R

/** A TextView limited to maxLines that, when its text does not fit, cuts it and ends it with "…" + [tailText]. */
class TailTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var tailText: String = ""
        set(value) {
            field = value
            requestLayout()
        }

    // set from TextView's constructor, so no initializer here
    private lateinit var fullText: CharSequence
    private var ellipsized = false
    private var cutting = false

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (!cutting) {
            fullText = text ?: ""
        }
        super.setText(text, type)
    }

    fun isEllipsized(): Boolean = ellipsized

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val lines = maxLines
        val width = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        if (lines <= 0 || lines == Int.MAX_VALUE || width <= 0) {
            return
        }
        @Suppress("DEPRECATION")
        val full = StaticLayout(fullText, paint, width, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
        ellipsized = full.lineCount > lines
        val shown: CharSequence = if (!ellipsized) {
            fullText
        } else {
            val suffix = "\u2026$tailText"
            val lastStart = full.getLineStart(lines - 1)
            var cut = full.getLineEnd(lines - 1)
            val room = width - paint.measureText(suffix)
            while (cut > lastStart && (fullText[cut - 1] == '\n' ||
                        paint.measureText(fullText, lastStart, cut) > room)) {
                cut--
            }
            SpannableStringBuilder(fullText.subSequence(0, cut)).append(suffix).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.drama_tail_text)),
                    length - tailText.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        if (shown.toString() != text.toString()) {
            cutting = true
            super.setText(shown, TextView.BufferType.SPANNABLE)
            cutting = false
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
