/*
 * Each SDK ad callback is written to the debug log under the tag "DramaAdListener" and then passed
 * on unchanged to the optional delegate. With a null delegate, the events are only logged.
 */
package unnamed

import android.util.Log
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/** The drama players' ad listener: logs the SDK's ad events and hands them on to [delegate]. */
class DramaAdListener(private val delegate: IDJXAdListener?) : IDJXAdListener {

    /**
     * Logs the event name followed by the map's string form. A null map prints as "null", so an
     * event without data is still logged.
     */
    private fun log(event: String, map: Map<String, Any>?) {
        Log.d("DramaAdListener", "$event $map")
    }

    /**
     * Every override logs before forwarding, so an event is logged even if the delegate throws.
     */
    override fun onDJXAdRequest(map: Map<String, Any>?) {
        log("request", map)
        delegate?.onDJXAdRequest(map)
    }

    override fun onDJXAdRequestSuccess(map: Map<String, Any>?) {
        log("requestSuccess", map)
        delegate?.onDJXAdRequestSuccess(map)
    }

    /**
     * The error code and message go into the event text, because log takes only a name and the
     * map.
     */
    override fun onDJXAdRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
        log("requestFail $code $msg", map)
        delegate?.onDJXAdRequestFail(code, msg, map)
    }

    override fun onDJXAdFillFail(map: Map<String, Any>?) {
        log("fillFail", map)
        delegate?.onDJXAdFillFail(map)
    }

    override fun onDJXAdShow(map: Map<String, Any>?) {
        log("show", map)
        delegate?.onDJXAdShow(map)
    }

    override fun onDJXAdPlayStart(map: Map<String, Any>?) {
        log("playStart", map)
        delegate?.onDJXAdPlayStart(map)
    }

    override fun onDJXAdPlayPause(map: Map<String, Any>?) {
        log("playPause", map)
        delegate?.onDJXAdPlayPause(map)
    }

    override fun onDJXAdPlayContinue(map: Map<String, Any>?) {
        log("playContinue", map)
        delegate?.onDJXAdPlayContinue(map)
    }

    override fun onDJXAdPlayComplete(map: Map<String, Any>?) {
        log("playComplete", map)
        delegate?.onDJXAdPlayComplete(map)
    }

    override fun onDJXAdClicked(map: Map<String, Any>?) {
        log("clicked", map)
        delegate?.onDJXAdClicked(map)
    }
}
