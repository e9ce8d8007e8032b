// Stand-in for the ad SDK's scene-ad starter (the ad SDK is not served here): shows the scene ad of a placement
// config through AdEventHub, which reports its state on LiveEventBus under the ad id.
package unnamed

import com.elravo.yangwang.bean.YangWang

object SceneAdStarter {

    fun start(wang: YangWang?) {
        wang ?: return
        AdEventHub.show(wang)
    }
}
