/*
 * Builds the badge in code as a single 48 dp square ImageView. The red packet is its background
 * and the coin is its image, inset by padding.
 */
package com.bellalix.template.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bellalix.template.R

/** The red packet badge of the drama detail page: a coin on a red packet. */
class ViewRedPacketAddCoin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Converts 48 dp to pixels, and padding is a sixth of that. For example, density 3 gives
        // 144 px with 24 px padding, leaving 96 px for the coin.
        val size = (48 * resources.displayMetrics.density).toInt()
        val padding = size / 6
        addView(ImageView(context).apply {
            setBackgroundResource(R.drawable.newuser_bg_packet)
            setImageResource(R.drawable.newuser_ic_coin)
            setPadding(padding, padding, padding, padding)
        }, LayoutParams(size, size))
    }
}
