package com.bellalix.template.pangrowth

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.bellalix.template.pangrowth.drama.DramaAdEntrance
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.PrefStore

/**
 * Drama data and playback state over the drama SDK: loads dramas (starting the SDK first when needed), keeps the
 * user's state per drama (last episode, unlocked episodes, follow) and the detail player now shown.
 */
object DramaApiHelper {
    /** Episodes free in the detail player, and episodes opened by one unlock (the app's unlock config). */
    const val FREE_SET = 1
    const val LOCK_SET = 2

    private const val KEY_LAST = "drama_last_"
    private const val KEY_UNLOCKED = "drama_unlocked_"
    private const val KEY_FOLLOW = "drama_follow_"

    private val refreshEvent = MutableLiveData<Int>()
    private val userDramaMsg = MutableLiveData<UserDramaMsg?>()
    private val currentEpisode = MutableLiveData<Int>()
    private val dramas = HashMap<Long, DJXDrama>()

    private var djxWidget: IDJXWidget? = null
    private var currentDramaId = 0L
    private var preparedAd: XYAdHandler? = null

    fun refreshEvent(): MutableLiveData<Int> = refreshEvent

    fun getUserDramaMsgLiveData(): LiveData<UserDramaMsg?> = userDramaMsg

    fun getCurrentEpisodeLiveData(): LiveData<Int> = currentEpisode

    fun getDjxWidget(): IDJXWidget? = djxWidget

    // ---- requests ----------------------------------------------------------------------------------------------

    fun loadDrama(dramaId: Int, callback: (DJXDrama?) -> Unit) {
        withService(callback) { service ->
            service.requestDrama(listOf(dramaId.toLong()), answer<List<DJXDrama>>({ list, _ ->
                list.forEach { remember(it) }
                callback(list.firstOrNull())
            }, { callback(null) }))
        }
    }

    fun loadDramaStatus(dramaId: Int, callback: (UserDramaMsg?, String?) -> Unit) {
        loadDrama(dramaId) { drama ->
            if (drama == null) {
                callback(null, "drama $dramaId not found")
            } else {
                callback(statusOf(drama), null)
            }
        }
    }

    fun loadCategories(callback: (List<String>?) -> Unit) {
        withService(callback) { service ->
            service.requestDramaCategoryList(answer<List<String>>({ list, _ -> callback(list) }, { callback(null) }))
        }
    }

    /** One page (1-based) of all dramas, or of one category when [category] is given; null on failure. */
    fun loadDramas(category: String?, page: Int, count: Int, callback: (List<DJXDrama>?, Boolean) -> Unit) {
        withService<Unit>({ callback(null, false) }) { service ->
            val cb = answer<List<DJXDrama>>({ list, others ->
                list.forEach { remember(it) }
                callback(list, others?.hasMore == true)
            }, { callback(null, false) })
            if (category == null) {
                service.requestAllDrama(page, count, cb)
            } else {
                service.requestDramaByCategory(category, page, count, cb)
            }
        }
    }

    private fun <T> withService(onFail: (T?) -> Unit, block: (IDJXService) -> Unit) {
        if (DJXSdk.isStartSuccess()) {
            block(DJXSdk.service())
            return
        }
        SdkInitHelper.init { success, _ ->
            if (success == true) block(DJXSdk.service()) else onFail(null)
        }
    }

    private fun <T> answer(ok: (T, DJXOthers?) -> Unit, fail: (DJXError?) -> Unit): IDJXService.IDJXCallback<T> =
        object : IDJXService.IDJXCallback<T> {
            override fun onError(error: DJXError?) = fail(error)

            override fun onSuccess(data: T, others: DJXOthers?) = ok(data, others)
        }

    private fun remember(drama: DJXDrama) {
        dramas[drama.id] = drama
    }

    // ---- the user's state per drama ------------------------------------------------------------------------------

    fun totalOf(dramaId: Int): Int = dramas[dramaId.toLong()]?.total ?: 0

    fun lastEpisodeOf(dramaId: Long): Int = PrefStore.getInt(KEY_LAST + dramaId, 0)

    fun unlockedCountOf(dramaId: Int): Int = maxOf(FREE_SET, PrefStore.getInt(KEY_UNLOCKED + dramaId, 0))

    fun isFollowed(dramaId: Long): Boolean = PrefStore.getBoolean(KEY_FOLLOW + dramaId, false)

    fun setFollowed(dramaId: Long, followed: Boolean) {
        PrefStore.putBoolean(KEY_FOLLOW + dramaId, followed)
        refreshEvent.value = 1
    }

    /** Opens episodes 1..[episode] of the drama now in the detail player. */
    fun unlockCurrentUpTo(episode: Int) {
        if (currentDramaId == 0L) return
        val id = currentDramaId.toInt()
        if (episode > unlockedCountOf(id)) {
            PrefStore.putInt(KEY_UNLOCKED + currentDramaId, episode)
        }
        dramas[currentDramaId]?.let { publishUserDramaMsg(statusOf(it)) }
    }

    private fun statusOf(drama: DJXDrama) =
        UserDramaMsg(drama.id, drama.total, lastEpisodeOf(drama.id), unlockedCountOf(drama.id.toInt()))

    fun publishUserDramaMsg(msg: UserDramaMsg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userDramaMsg.value = msg
        } else {
            userDramaMsg.postValue(msg)
        }
    }

    // ---- the detail player ---------------------------------------------------------------------------------------

    /** The detail player now shown for [dramaId] (null when it goes away). */
    fun bindWidget(dramaId: Long, widget: IDJXWidget?) {
        djxWidget = widget
        currentDramaId = if (widget == null) 0L else dramaId
    }

    /** The player started [episode] of [dramaId]. */
    fun onEpisodePlay(dramaId: Long, episode: Int) {
        PrefStore.putInt(KEY_LAST + dramaId, episode)
        currentEpisode.value = episode
        dramas[dramaId]?.let { publishUserDramaMsg(statusOf(it)) }
    }

    fun selectEpisode(episode: Int) {
        currentEpisode.value = episode
        djxWidget?.setCurrentDramaIndex(episode)
        if (currentDramaId != 0L) {
            PrefStore.putInt(KEY_LAST + currentDramaId, episode)
        }
    }

    /** Loads the unlock reward video ahead, so that the unlock page can show it at once. */
    fun prepareAd() {
        if (preparedAd != null) return
        preparedAd = XYAdHandler(Utils.getApp(), XYAdRequest(DramaAdEntrance.VideoDialogDramaUnlockDramaEpisodeClick.name))
            .also { it.f1() }
    }

    fun takePreparedAd(): XYAdHandler? = preparedAd.also { preparedAd = null }
}
