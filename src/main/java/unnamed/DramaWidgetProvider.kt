package unnamed

import com.blankj.utilcode.util.Utils
import com.bellalix.template.pangrowth.drama.DramaDetailActivity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams

/** Makes the drama SDK's widgets; null while the SDK has not started. */
object DramaWidgetProvider {
    const val FROM_DRAW = "draw"

    /** The swipe feed of all dramas; without [params], a feed whose "open drama" opens the detail page. */
    fun createDrawWidget(params: DJXWidgetDrawParams?): IDJXWidget? =
        DJXSdk.factory().createDraw(params ?: defaultDrawParams())

    fun createDetailWidget(params: DJXWidgetDramaDetailParams): IDJXWidget? =
        DJXSdk.factory().createDramaDetail(params)

    private fun defaultDrawParams(): DJXWidgetDrawParams = DJXWidgetDrawParams.obtain()
        .adOffset(0)
        .hideClose(true, null)
        .adListener(DramaAdListener(null))
        .setEnterDelegate { context, drama, index ->
            DramaDetailActivity.start(context ?: Utils.getApp(), drama.id, index, FROM_DRAW)
        }
}
