// Stand-in for the ad SDK's eCPM ("bidding floor") ad launcher (the ad SDK is not served here): loads an ad into
// the given container and shows it only when its eCPM reaches the floor; it never pays or rewards.
package unnamed

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

object EcpmAdLauncher {

    fun launch(
        activity: Activity?,
        container: ViewGroup,
        adId: String,
        authId: String,
        minPrice: Double,
        sceneCode: Int,
        listener: AdEventListener
    ) {
        Log.i("EcpmAdLauncher", "launch ad=$adId auth=$authId floor=$minPrice scene=$sceneCode")
        lateinit var handler: XYAdHandler
        handler = XYAdHandler(activity ?: container.context, XYAdRequest(adId), AdContainer(container),
            object : AdEventListener() {
                override fun onAdLoaded() {
                    val ecpm = handler.getAdResult().getEcpm()
                    if (ecpm < minPrice) {
                        handler.destroy()
                        listener.onAdFailed("ecpm $ecpm below floor $minPrice")
                        return
                    }
                    listener.onAdLoaded()
                    handler.show(activity)
                }

                override fun onAdFailed(msg: String?) = listener.onAdFailed(msg)
                override fun onAdShowed() = listener.onAdShowed()
                override fun onAdShowFailed() = listener.onAdShowFailed()
                override fun onAdClicked(info: AdInfo?) = listener.onAdClicked(info)
                override fun onVideoFinish() = listener.onVideoFinish()
                override fun onRewardFinish() = listener.onRewardFinish()
                override fun onAdClosed() = listener.onAdClosed()
            })
        handler.load()
    }
}
