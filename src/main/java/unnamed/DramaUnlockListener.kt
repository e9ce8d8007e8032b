package unnamed

import com.blankj.utilcode.util.Utils
import com.bellalix.template.pangrowth.drama.DramaAdEntrance
import com.bellalix.template.pangrowth.drama.unlock.UnlockActivity
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo

/**
 * The detail player's unlock listener: a locked episode is unlocked by watching a reward video on the unlock
 * page; then [lockSet] episodes from it are opened. The flow's start and end are handed on to [delegate].
 */
class DramaUnlockListener(
    private val lockSet: Int,
    private val delegate: IDJXDramaUnlockListener?
) : IDJXDramaUnlockListener {

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        map: Map<String, Any>?
    ) {
        val context = AdCacheStore.currentActivity() ?: Utils.getApp()
        UnlockActivity.start(context, DramaAdEntrance.VideoDialogDramaUnlockDramaEpisodeClick, drama.index) { unlocked ->
            if (unlocked) {
                callback.onConfirm(DJXDramaUnlockInfo(drama.id, lockSet))
            } else {
                callback.onCancel()
            }
        }
        delegate?.unlockFlowStart(drama, callback, map)
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        map: Map<String, Any>?
    ) {
        delegate?.unlockFlowEnd(drama, errCode, map)
    }
}
