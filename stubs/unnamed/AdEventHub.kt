// Stand-in for the ad SDK's ad hub (the ad SDK is not served here): preloads the ads of a placement config and
// shows one on the top Activity, posting its state on LiveEventBus under the key ad id:
// 0 = show started, 1 = shown, 4 = closed, -1 = failed. It never pays or rewards.
package unnamed

import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.elravo.yangwang.bean.YangWang
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

object AdEventHub {
    const val STATE_STARTED = 0
    const val STATE_SHOWN = 1
    const val STATE_CLOSED = 4
    const val STATE_FAILED = -1

    private val handlers = HashMap<String, XYAdHandler>()
    private val loaded = HashSet<String>()

    fun load(wang: YangWang) {
        preload(wang.adId)
        wang.overLapList?.forEach { preload(it.adId) }
    }

    fun show(wang: YangWang) {
        val adId = wang.adId ?: ""
        post(adId, STATE_STARTED)
        val handler = handlers[adId] ?: newHandler(adId)
        handler.setAdListener(object : AdEventListener() {
            override fun onAdLoaded() {
                loaded.add(adId)
                handler.show(ActivityUtils.getTopActivity())
            }

            override fun onAdShowed() = post(adId, STATE_SHOWN)

            override fun onAdFailed(msg: String?) = fail(adId, msg)

            override fun onAdShowFailed() = fail(adId, "show failed")

            override fun onAdClosed() {
                forget(adId)
                post(adId, STATE_CLOSED)
            }
        })
        if (loaded.contains(adId)) {
            handler.show(ActivityUtils.getTopActivity())
        } else {
            handler.load()
        }
    }

    private fun preload(adId: String?) {
        val id = adId ?: ""
        if (handlers.containsKey(id)) return
        val handler = newHandler(id)
        handler.setAdListener(object : AdEventListener() {
            override fun onAdLoaded() {
                loaded.add(id)
            }

            override fun onAdFailed(msg: String?) = forget(id)
        })
        handler.load()
    }

    private fun newHandler(adId: String): XYAdHandler {
        val handler = XYAdHandler(Utils.getApp(), XYAdRequest(adId), AdContainer())
        handlers[adId] = handler
        return handler
    }

    private fun fail(adId: String, msg: String?) {
        Log.w("AdEventHub", "ad $adId failed: $msg")
        forget(adId)
        post(adId, STATE_FAILED)
    }

    private fun forget(adId: String) {
        handlers.remove(adId)?.destroy()
        loaded.remove(adId)
    }

    private fun post(adId: String, state: Int) {
        LiveEventBus.get(adId, Int::class.javaObjectType).post(state)
    }
}
