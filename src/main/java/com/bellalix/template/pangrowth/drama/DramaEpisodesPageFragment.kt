/*
 * Shows a drama's episodes in a four-column grid and rebuilds that list from the player's current
 * index whenever user drama data, member info, the current episode index or a dialog event
 * changes. The first three triggers are ignored until the resumed flag is set. onResume waits 250
 * ms, refreshes once and only then sets that flag. Tapping an episode always highlights it and
 * reports it to the listener; when the episode state is 4 it also selects the episode through
 * DramaApiHelper and advances a persisted counter that wraps at 4. dramaId, seriesType and the
 * listener are set on the instance by create, while startIndex travels in the arguments Bundle and
 * is read back in onCreate.
 */
package com.bellalix.template.pangrowth.drama

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telravik.tool.base.fragment.AbstractFragment
import com.bellalix.template.bean.DramaEpisode
import com.bellalix.template.common.rv.BaseAdapter
import com.bellalix.template.databinding.FragmentDramaEpisodesPageBinding
import com.bellalix.template.pangrowth.DramaApiHelper
import com.bellalix.template.pangrowth.drama.unlock.UnlockActivity
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdCacheStore
import unnamed.AdCallback2
import unnamed.AdContainer
import unnamed.DialogHelper
import unnamed.EpisodeStateHolder
import unnamed.MemberRepository
import unnamed.PrefStore
import unnamed.StringDecoder

/**
 * DramaEpisodesPageFragment
 *
 * 剧集列表分页 Fragment
 *
 * 展示剧集列表，并处理剧集解锁逻辑。
 */
class DramaEpisodesPageFragment : AbstractFragment<FragmentDramaEpisodesPageBinding>() {
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDramaEpisodesPageBinding {
        return FragmentDramaEpisodesPageBinding.inflate(inflater)
    }

    /**
     * Starts at 1 and is replaced in onCreate by the value create stored in the arguments.
     */
    private var startIndex: Int = 1

    private var dramaId = 1

    private var episodeSelectListener: ((Int) -> Unit)? = null

    private var seriesType = 1

    /**
     * Set to false while an ad is loaded or showing, and back to true after a load failure, a show
     * failure or a close; a counter wrap also clears it.
     */
    private var canShowAd = true

    private val episodeAdapter = DramaEpisodeAdapter()

    private var adHandler: XYAdHandler? = null

    private val tag = StringDecoder.decode("")

    /**
     * Restored from PrefStore in initViews and written back after every state-4 tap, so the count
     * carries over between fragment instances.
     */
    private var episodeCounter = 0

    /**
     * 是否已恢复（onResume后为true）
     */
    private var resumed = false

    override fun initViews() {
        setupRecyclerView()
        episodeCounter = PrefStore.getInt(StringDecoder.decode(""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the same key that create writes, so a fragment built by create gets its start
            // index here.
            startIndex = it.getInt(StringDecoder.decode(""))
        }
    }

    fun setDramaId(dramaId: Int) {
        this.dramaId = dramaId
    }

    fun setSeriesType(seriesType: Int) {
        this.seriesType = seriesType
    }

    fun setEpisodeSelectListener(listener: ((Int) -> Unit)?) {
        this.episodeSelectListener = listener
    }

    override fun observeData() {
        // Each of these three observers skips null values and does nothing before onResume's
        // delayed refresh has set resumed.
        DramaApiHelper.getUserDramaMsgLiveData().observe(viewLifecycleOwner) { data ->
            if (data != null && resumed) {
                updateEpisodes(resolveCurrentIndex())
            }
        }
        // 观察会员状态变化，仅恢复态生效
        MemberRepository.getMemberInfo().observe(viewLifecycleOwner) { memberInfo ->
            if (memberInfo != null && resumed) {
                updateEpisodes(resolveCurrentIndex())
            }
        }

        // 观察当前播放索引变化
        DramaApiHelper.getCurrentEpisodeLiveData().observe(viewLifecycleOwner) { index ->
            if (index != null && resumed) {
                updateEpisodes(resolveCurrentIndex())
            }
        }

        // Unlike the LiveData observers above, this event refreshes the list even before the
        // fragment is resumed.
        DialogHelper.observeEvent(StringDecoder.decode(""), this) {
            updateEpisodes(resolveCurrentIndex())
        }
    }

    fun getEpisodeSelectListener() = episodeSelectListener

    fun getSeriesType() = seriesType

    /**
     * 获取当前页面对应的短剧ID
     *
     * @return 短剧ID，用于标识具体的电视剧
     */
    fun getDramaId() = dramaId

    /**
     * 解析当前剧集索引：优先读取DJX当前播放索引，否则默认 1。
     */
    private fun resolveCurrentIndex(): Int {
        // Falls back to episode 1 when there is no DJX widget or it reports no index.
        return DramaApiHelper.getDjxWidget()?.getCurrentDramaIndex() ?: 1
    }

    /**
     * 获取当前剧集索引的实时值。
     */
    private fun getLiveEpisodeIndex(): Int? {
        return DramaApiHelper.getCurrentEpisodeLiveData().value
    }

    private fun setupRecyclerView() {
        episodeAdapter.setOnItemClickListener(
            object : BaseAdapter.OnItemClickListener() {
                override fun onItemClick(
                    view: View,
                    position: Int
                ) {
                    val mEpisode = episodeAdapter.getItem(position)
                    if (mEpisode == null) {
                        return
                    }
                    // 选中短剧的集数为 curIndex
                    val curIndex = mEpisode.getEpisodeNumber()
                    val epState = EpisodeStateHolder.getEpisodeState().value
                    // Any state other than 4, including a null state, takes this path. Here the
                    // highlight uses position + 1, which assumes adapter position 0 holds episode
                    // 1, and the listener receives the episode number.
                    if (epState != 4) {
                        updateEpisodes(position + 1)
                        episodeSelectListener?.invoke(curIndex)
                    } else {
                        val nextIndex =
                            DramaApiHelper.getUserDramaMsgLiveData().value?.getLastEpisode()?.plus(1) ?: curIndex
                        updateEpisodes(mEpisode.getEpisodeNumber())
                        // 增加剧集深度播放记录
                        episodeCounter++
                        // 累计 4 次后重置计数
                        if (episodeCounter == 4) {
                            episodeCounter = 0
                            if (canShowAd) {
                                canShowAd = false
                            }
                        }
                        // 同步当前剧集
                        DramaApiHelper.selectEpisode(mEpisode.getEpisodeNumber())
                        episodeSelectListener?.invoke(mEpisode.getEpisodeNumber())
                        // 保存连续播放计数
                        PrefStore.putInt(StringDecoder.decode(""), episodeCounter)
                    }
                }
            }
        )
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = episodeAdapter
        }
    }

    /**
     * The handler is built only on the first call, so later calls keep the first request and
     * callback and only repeat the two calls at the end.
     */
    private fun loadAd(adId: String) {
        DramaApiHelper.prepareAd()
        val adRequest = XYAdRequest(adId)
        if (adHandler == null) {
            adHandler =
                XYAdHandler(
                    requireContext(),
                    adRequest,
                    AdContainer(),
                    object : AdCallback2() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            canShowAd = false
                            adHandler?.J1(AdCacheStore.obtain())
                        }

                        override fun onAdFailed(msg: String?) {
                            super.onAdFailed(msg)
                            canShowAd = true
                        }

                        override fun onAdShowed() {
                            super.onAdShowed()
                            canShowAd = false
                        }

                        override fun onAdShowFailed() {
                            super.onAdShowFailed()
                            canShowAd = true
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            canShowAd = true
                        }
                    }
                )
        }
        adHandler?.f1()
        adHandler?.trackMGet()
    }

    private fun setUnlockState(success: Boolean, position: Int) {
        // The result is recorded on DramaDetailActivity even on failure, but the episode is
        // selected only on success.
        DramaDetailActivity.setEpisodeUnlocked(success)
        if (success) {
            DramaApiHelper.selectEpisode(position)
        }
    }

    private fun showUnlockDialog(position: Int) {
        UnlockActivity.start(
            requireContext(),
            DramaAdEntrance.VideoDialogDramaUnlockDramaEpisodeClick, position
        ) { isUnlocked ->
            if (isUnlocked) {
                // A successful unlock rebuilds the list before the result is recorded, so the grid
                // reflects the new unlock state first.
                updateEpisodes(resolveCurrentIndex())
            }
            // 同步解锁结果
            setUnlockState(isUnlocked, position)
        }
    }

    private fun syncUnlockedEpisode() {
        // Returns without selecting anything when the current-episode LiveData has no value yet.
        val liveIdx = getLiveEpisodeIndex() ?: return
        DramaApiHelper.selectEpisode(liveIdx)
    }

    private fun updateEpisodes(position: Int) {
        // Nothing is rebuilt until user drama data has arrived. Each call builds a fresh list from
        // the drama id, the series type and the given position.
        if (DramaApiHelper.getUserDramaMsgLiveData().value != null) {
            episodeAdapter.setItems(
                DramaEpisode.createList(
                    getDramaId(),
                    getSeriesType(),
                    position
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The 250 ms delay runs on the main looper. resumed becomes true only after this first
        // refresh, so observer emissions that arrive earlier cause no duplicate rebuild.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                updateEpisodes(resolveCurrentIndex())
                resumed = true
            },
            250
        )
    }

    private fun warmUp(flowerEpisodeIndex: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun create(
            startIndex: Int = 1,
            dramaId: Int,
            seriesType: Int,
            listener: ((Int) -> Unit)? = null
        ): DramaEpisodesPageFragment {
            val fragment =
                DramaEpisodesPageFragment().apply {
                    setDramaId(dramaId)
                    setSeriesType(seriesType)
                    setEpisodeSelectListener(listener)
                }
            val args =
                Bundle().apply {
                    // Only startIndex goes into the Bundle, under the key that onCreate reads.
                    putInt(StringDecoder.decode(""), startIndex)
                }
            fragment.arguments = args
            return fragment
        }
    }
}
