/*
 * Shows one recommended drama in a DJX SDK draw widget, with an overlay for title, episode count
 * and a collapsible description, a withdraw badge, and home and next buttons. The drama bean comes
 * in the fragment arguments. The first time the fragment becomes visible, it loads the drama by
 * source id, builds the widget in initWidget and commits the widget's fragment into fl_container.
 * Widget callbacks update playState, the play and pause timestamps and a DramaHelper tracker whose
 * onProgress computes watchedTime. Each play also rebuilds dramaBean from the callback map and
 * redraws the overlay. onDestroyView tears everything down and clears dramaLoaded, so the next
 * onVisible rebuilds the widget.
 */
package com.bellalix.template.module.recommend

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.tools.base.utils.ext.hide as gone
import com.tools.base.utils.ext.show as visible
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.bellalix.template.R
import com.bellalix.template.abservice.AbServiceMgr
import com.bellalix.template.databinding.FragmentRecommendInnerBBinding
import com.bellalix.template.module.funactivity.activity.CashDoubleActivity
import com.bellalix.template.module.main.MainActivity
import com.bellalix.template.module.withdraw.viewmodel.WithDrawViewModel
import com.bellalix.template.pangrowth.DramaApiHelper
import com.bellalix.template.pangrowth.drama.DramaDetailActivity
import com.tools.base.fragment.LazyAbstractFragment
import com.tools.base.utils.ext.animateAttention
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import java.io.Serializable
import unnamed.AdCallback2
import unnamed.AdCacheStore
import unnamed.AdContainer
import unnamed.AmountFormatter
import unnamed.AppState
import unnamed.DramaAdListener
import unnamed.DramaHelper
import unnamed.DramaHelperListener
import unnamed.DramaUnlockListener
import unnamed.EpisodeStateHolder
import unnamed.EventTracker2
import unnamed.PrefStore
import unnamed.StatHelper
import unnamed.StringDecoder
import unnamed.ToastHelper
import kotlin.random.Random

/**
 * Overrides the LazyAbstractFragment hooks. The embedded widget fragment is shown and hidden only
 * by setting its userVisibleHint, never through fragment transactions.
 */
class RecommendInnerFragmentBGroup : LazyAbstractFragment<FragmentRecommendInnerBBinding>() {

    /**
     * Set by initWidget and destroyed and nulled in onDestroyView. It stays null until a drama
     * load returns a result.
     */
    private var drawWidget: IDJXWidget? = null
    private var drama: DJXDrama? = null
    /**
     * Stops onVisible from loading the drama again. It becomes true only when loadDrama returns a
     * non-null result, so a failed load is retried on the next onVisible.
     */
    private var dramaLoaded = false

    //1-初始 5-播放 6-暂停 7-播放完成
    private var playState = 1
    /**
     * Nothing shown here changes it. onProgress updates watchedTime only while it is 0.
     */
    private var retryCount = 0

    /**
     * Starts at 0.0 and is filled by the user-info observer. If a reward arrives before user info,
     * the 149.0 check in the reward observer compares against 0.0.
     */
    private var withdrawAmount = 0.0
    var rewardAmount = 0.0

    /**
     * Replaced on every onVisible. The old instance is paused first.
     */
    private var progressTracker: DramaHelper? = null
    private var dramaBean: RecDramaBeanWrapper.RecDramaBean? = null
    private var channelType = 1
    private var contentType = 1
    /**
     * Worked example: play starts at 1000 ms, pause from 3000 to 5000 makes pausedTime 2000, and
     * onProgress at 9000 gives 9000 - 1000 - 2000 = 6000 ms.
     */
    var watchedTime = 0L
    var pausedTime = 0L
    var playStartTime = 0L
    /**
     * Time of the latest pause. onDJXVideoContinue subtracts it from the current time and adds the
     * difference to pausedTime.
     */
    private var pauseStartTime = 0L
    private var lastPosition = -1
    /**
     * Persisted in PrefStore and reloaded on every onVisible, so the count of plays toward the
     * next ad carries across visits.
     */
    private var playCount = 0

    private var widgetFragment: Fragment? = null
    private var adHandler: XYAdHandler? = null
    private var hasLoaded = false

    /**
     * Lets the reward observer open CashDoubleActivity only once. It is re-armed only when that
     * activity's callback sets it back to true.
     */
    private var firstShow = true
    private val viewModel by viewModels<WithDrawViewModel>()
    /**
     * Copied from dramaBean on each play and sent with reportWatch when the video completes.
     */
    private var sourceId = 0

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRecommendInnerBBinding {
        return FragmentRecommendInnerBBinding.inflate(inflater)
    }

    /**
     * If the argument is missing or is not a RecDramaBean, dramaBean stays null and onVisible
     * skips loading the drama.
     */
    override fun initData() {
        val serializable: Serializable? = arguments?.getSerializable(StringDecoder.decode(""))
        if (serializable is RecDramaBeanWrapper.RecDramaBean) {
            dramaBean = serializable
        }
        viewModel.loadUserInfo()
        viewModel.userInfoData().observe(this) { info ->
            if (info != null && info.amount != null) {
                // Example: an amount of 150.5 is above 149.0, so both withdraw views are hidden.
                // An amount of 120 shows them. A null user info or null amount leaves the views
                // unchanged.
                withdrawAmount = AmountFormatter.format(info.amount.toDouble()).toDouble()
                if (AmountFormatter.format(info.amount.toDouble()).toDouble() > 149.0) {
                    binding.layoutWithdraw.ivWithdraw.visibility = View.GONE
                    binding.layoutWithdraw.tvWithdraw.visibility = View.GONE
                } else {
                    binding.layoutWithdraw.ivWithdraw.visibility = View.VISIBLE
                    binding.layoutWithdraw.tvWithdraw.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initView() {
        // Appends a random integer from 50 to 80, both ends included.
        binding.textView2.text = StringDecoder.decode("") + (50..80).random(Random) + ""
        binding.ivBtnHome.setOnClickListener {
            StatHelper.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            MainActivity.switchTab(390)
        }
        // Tracking runs only when EventTracker2 holds a current drama. The refresh post and the
        // drama opening run in every case.
        binding.ivBtnNext.setOnClickListener {
            EventTracker2.getDrama()?.let { bean ->
                StatHelper.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), bean.title)
                StatHelper.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    dramaTitle = bean.title
                )
            }
            DramaApiHelper.refreshEvent().postValue(1)
            EventTracker2.openDrama(requireContext())
        }
    }

    /**
     * The end listener hides the animation and its guide background. playAnimation is posted, so
     * it runs after the view has been made visible and laid out.
     */
    private fun initLottieAnimation() {
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.lottieView.gone()
                binding.viewGuideBg.gone()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })

        binding.lottieView.visible()
        binding.lottieView.post {
            playLottieAnimation()
        }
        binding.viewGuideBg.visible()
    }

    private fun playLottieAnimation() {
        binding.lottieView.playAnimation()
        // Sets a preference flag each time the animation is started.
        PrefStore.putBoolean(StringDecoder.decode(""), true)
    }

    /**
     * If a previous handler exists, Q() is called on it before the field is replaced with the new
     * handler.
     */
    private fun loadAd(adId: String) {
        val request = XYAdRequest(adId)
        adHandler?.Q()
        adHandler = XYAdHandler(requireActivity(), request, AdContainer(), object : AdCallback2() {
            override fun onAdShowed() {
                super.onAdShowed()
            }

            override fun onAdClosed() {
                super.onAdClosed()
            }

            // Only this callback adds behaviour: it calls J1 with the activity from AdCacheStore.
            // The other overrides only delegate to AdCallback2.
            override fun onAdLoaded() {
                super.onAdLoaded()
                adHandler?.J1(AdCacheStore.currentActivity())
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
            }
        })
        adHandler?.f1()
    }

    /**
     * Sets the hint without checking its current value. showFragmentIfHidden below writes it only
     * when it actually changes.
     */
    fun showChildFragment() {
        widgetFragment?.apply {
            userVisibleHint = true
        }
    }

    fun hideChildFragment() {
        widgetFragment?.apply {
            userVisibleHint = false
        }
    }

    override fun onFragmentFirstVisible() {

    }

    /**
     * Both calls end with the widget fragment's userVisibleHint set to false.
     */
    override fun onInvisible() {
        hideFragmentIfVisible()
        hideChildFragment()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentPause() {

    }

    private fun showFragmentIfHidden() {
        widgetFragment?.apply {
            if (!userVisibleHint) {
                userVisibleHint = true
            }
        }
    }

    private fun hideFragmentIfVisible() {
        widgetFragment?.apply {
            if (userVisibleHint) {
                userVisibleHint = false
            }
        }
    }

    /**
     * Steps run in this order: reload playCount, animate the badge, load the drama once, show the
     * widget fragment, rewind the index, then swap in a new progress tracker.
     */
    override fun onVisible() {
        super.onVisible()
        playCount = PrefStore.getInt(StringDecoder.decode(""))
        binding.layoutWithdraw.ivWithdraw.animateAttention()
        if (!dramaLoaded) {
            dramaBean?.let {
                // The load is asynchronous. On success the drama's index is forced to 1 before the
                // widget is built.
                DramaApiHelper.loadDrama(it.sourceId) { result ->
                    if (result != null) {
                        dramaLoaded = true
                        drama = result
                        drama?.index = 1
                        attachWidgetFragment()
                    }
                }
                // Runs right away with the bean from the arguments, before the load result
                // arrives.
                bindDramaInfo()
            }
        }
        showFragmentIfHidden()
        // If the user moved the widget on to drama index 3, for example, coming back to this page
        // resets it to index 1.
        drawWidget?.let {
            if (it.currentDramaIndex > 1) {
                resetDramaIndex()
            }
        }
        showChildFragment()
        progressTracker?.pause()
        progressTracker = DramaHelper(binding.bottomRed, object : DramaHelperListener {
            override fun onProgress(index: Int, current: Long, total: Long) {
                // Example: with playState 6 (paused), watchedTime stays frozen. With 5 or 7, and
                // neither limit check set, it is recomputed on each progress tick.
                if ((playState == 5 || playState == 7) && retryCount == 0
                    && !AppState.isLimited() && !AbServiceMgr.isAbLimited()
                ) {
                    watchedTime = System.currentTimeMillis() - playStartTime - pausedTime
                }
            }

            override fun onStatusChange(status: Int) {}

            override fun onFinish() {}

            override fun setDuration(duration: Long) {}
        })
    }

    /**
     * widgetFragment is assigned before the saved-state check, so the field is set even when the
     * commit is skipped. The commit runs synchronously.
     */
    private fun attachWidgetFragment() {
        initWidget()

        drawWidget?.apply {
            widgetFragment = this.fragment

            if (isStateSaved) {
                return
            }

            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, this.fragment)
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Does nothing for the widget while drama is null. The reward observer below is registered on
     * every call, regardless.
     */
    private fun initWidget() {
        drama?.let { topDrama ->
            val enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED
            val dramaListener = object : IDJXDrawListener {
                override fun createCustomView(
                    container: ViewGroup?, map: Map<String, Any>?
                ): View? {
                    return super.createCustomView(container, map)
                }

                override fun onDJXVideoPlay(map: Map<String, Any>?) {
                    super.onDJXVideoPlay(map)
                    map?.let {
                        dramaBean = RecDramaBeanWrapper.RecDramaBean().apply {
                            sourceId = (it[StringDecoder.decode("")] as Long).toInt()
                            EventTracker2
                                .setDramaId(it[StringDecoder.decode("")] as Long)
                            title = it[StringDecoder.decode("")] as String
                            total = it[StringDecoder.decode("")] as Int
                            dramaDesc = it[StringDecoder.decode("")] as String
                        }
                        EventTracker2.setDrama(dramaBean)
                        bindDramaInfo()
                    }
                }
            }
            val config = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_COMMON, 1, DramaUnlockListener(2, null)
            )
            config.listener(null)
            config.adListener(DramaAdListener(null))

            val factory = DJXSdk.factory()
            // The loaded drama's id is pinned as the top item. The channel name is hidden only
            // when channelType is 1.
            val params = DJXWidgetDrawParams.obtain().apply {
                adOffset(0)
                drawContentType(contentType)
                drawChannelType(channelType)
                hideChannelName(channelType == 1)
                hideDramaInfo(true)
                hideDramaEnter(true)
                dramaFree(1)
                topDramaId(topDrama.id)
                hideClose(true, null)
                listener(object : IDJXDrawListener {
                    override fun createCustomView(
                        container: ViewGroup?, map: Map<String, Any>?
                    ): View? {
                        return super.createCustomView(container, map)
                    }

                    override fun onChannelTabChange(channelType: Int) {
                        super.onChannelTabChange(channelType)
                    }

                    override fun onDJXClose() {
                        super.onDJXClose()
                    }

                    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
                        super.onDJXPageChange(position, map)
                    }

                    override fun onDJXRefreshFinish() {
                        super.onDJXRefreshFinish()
                    }

                    override fun onDJXReportResult(success: Boolean, map: Map<String, Any>?) {
                        super.onDJXReportResult(success, map)
                    }

                    override fun onDJXRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
                        super.onDJXRequestFail(code, msg, map)
                    }

                    override fun onDJXRequestStart(map: Map<String, Any>?) {
                        super.onDJXRequestStart(map)
                    }

                    override fun onDJXRequestSuccess(list: MutableList<Map<String, Any>>?) {
                        super.onDJXRequestSuccess(list)
                    }

                    // Forwards the seek position to the progress tracker so its progress stays in
                    // step with the player.
                    override fun onDJXSeekTo(position: Int, progress: Long) {
                        super.onDJXSeekTo(position, progress)
                        progressTracker?.seekTo(progress)
                    }

                    // State 7 still lets onProgress update watchedTime. The report uses the
                    // sourceId stored at the last play.
                    override fun onDJXVideoCompletion(map: Map<String, Any>?) {
                        super.onDJXVideoCompletion(map)
                        playState = 7
                        viewModel.reportWatch(sourceId.toString(), 4)
                    }

                    // Adds the length of the pause that just ended to pausedTime, so watchedTime
                    // leaves it out.
                    override fun onDJXVideoContinue(map: Map<String, Any>?) {
                        super.onDJXVideoContinue(map)
                        playState = 5
                        pausedTime += System.currentTimeMillis() - pauseStartTime
                        progressTracker?.resume()
                    }

                    override fun onDJXVideoOver(map: Map<String, Any>?) {
                        super.onDJXVideoOver(map)
                    }

                    override fun onDJXVideoPause(map: Map<String, Any>?) {
                        super.onDJXVideoPause(map)
                        playState = 6
                        pauseStartTime = System.currentTimeMillis()
                        progressTracker?.pause()
                    }

                    // A new play restarts the timing: playStartTime becomes the current time and
                    // earlier pauses are cleared.
                    override fun onDJXVideoPlay(map: Map<String, Any>?) {
                        super.onDJXVideoPlay(map)
                        playStartTime = System.currentTimeMillis()
                        pausedTime = 0L
                        playState = 5
                        progressTracker?.start((map?.get(StringDecoder.decode("")) as? Number)?.toLong() ?: 0L)

                        // Example: stored count 3 becomes 4, so the count resets to 0 and an ad
                        // loads. 0 is then persisted. An ad therefore loads on every fourth play.
                        playCount++

                        if (playCount == 4) {
                            playCount = 0
                            loadAd(StringDecoder.decode(""))
                        }
                        PrefStore.putInt(StringDecoder.decode(""), playCount)

                        // Inside apply, sourceId, title, total and dramaDesc refer to the new
                        // bean. dramaBean still refers to the previous bean, so each field falls
                        // back to the old value when the map lacks it or holds another type.
                        map?.let {
                            dramaBean = RecDramaBeanWrapper.RecDramaBean().apply {
                                sourceId = (it[StringDecoder.decode("")] as? Number)?.toInt() ?: dramaBean?.sourceId ?: 0
                                EventTracker2
                                    .setDramaId((it[StringDecoder.decode("")] as? Number)?.toLong() ?: sourceId.toLong())
                                title = it[StringDecoder.decode("")] as? String ?: dramaBean?.title
                                total = (it[StringDecoder.decode("")] as? Number)?.toInt() ?: dramaBean?.total ?: 0
                                dramaDesc = it[StringDecoder.decode("")] as? String ?: dramaBean?.dramaDesc
                            }
                            EventTracker2.setDrama(dramaBean)
                            bindDramaInfo()
                        }
                        // The fragment-level sourceId takes the new bean's id. That id is then
                        // used for the status lookup and the completion report.
                        sourceId = dramaBean?.sourceId!!
                        // On a non-null status result it is reported with 4. Otherwise a toast is
                        // shown.
                        DramaApiHelper.loadDramaStatus(sourceId) { result, _ ->
                            if (result != null) {
                                EpisodeStateHolder.report(result, 4)
                            } else {
                                ToastHelper.show(context, StringDecoder.decode(""))
                            }
                        }
                    }

                    override fun onDurationChange(current: Long) {
                        super.onDurationChange(current)
                    }
                })

                adListener(DramaAdListener(null))

                // Entering a drama from the widget opens DramaDetailActivity with that drama's id.
                setEnterDelegate { _, enterDrama, _ ->
                    DramaDetailActivity.start(
                        requireContext(),
                        enterDrama.id,
                        from = StringDecoder.decode("")
                    )
                }
            }

            drawWidget = factory.createDraw(params)
        }

        // Rewards that are not a Double are ignored. Example: with firstShow true and
        // withdrawAmount 100.0, a reward opens CashDoubleActivity once. Later rewards do not open
        // it until the callback re-arms firstShow.
        viewModel.rewardData().observe(this) {
            rewardAmount = it as? Double ?: return@observe
            if (firstShow) {
                firstShow = false
                if (withdrawAmount < 149.0) {
                    CashDoubleActivity.start(requireContext(), 1, rewardAmount) {
                        firstShow = true
                    }
                }
            }
        }
    }

    /**
     * The short view shows the plain description. The full view gets the description plus a tail
     * string whose color applies only to the last tailTips.length characters.
     */
    private fun bindDramaInfo() {
        dramaBean?.let {
            binding.tvTitle.text = it.title

            binding.tvEpisode.text = StringDecoder.decode("") + "${it.total}" + ""

            binding.tvDescLess.apply {
                tailText = StringDecoder.decode("")

                text = it.dramaDesc
            }

            // An empty or null description leaves tvDescAll with whatever text it had from an
            // earlier call.
            if (!it.dramaDesc.isNullOrEmpty()) {
                val tailTips = StringDecoder.decode("")

                val spannable = SpannableStringBuilder(it.dramaDesc)
                    .append(tailTips)
                spannable.setSpan(
                    ForegroundColorSpan(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(Color.YELLOW)),
                    spannable.length - tailTips.length,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                binding.tvDescAll.text = spannable
            }

            // Expands only when the short text is actually ellipsized. Tapping the full text
            // always collapses it again.
            binding.tvDescLess.setOnClickListener {
                if (binding.tvDescLess.isEllipsized()) {
                    binding.tvDescLess.gone()
                    binding.tvDescAll.visible()
                }
            }

            binding.tvDescAll.setOnClickListener {
                binding.tvDescLess.visible()
                binding.tvDescAll.gone()
            }
        }
    }

    /**
     * Rewinds the widget to the first drama. onVisible calls this when the current index is past
     * 1.
     */
    private fun resetDramaIndex() {
        drawWidget?.setCurrentDramaIndex(1)
    }

    /**
     * Clearing dramaLoaded lets the next onVisible load the drama and attach a new widget. super
     * runs last, after the widget, the child fragment and the ad handler are released.
     */
    override fun onDestroyView() {
        binding?.lottieView?.apply {
            removeAllAnimatorListeners()
            cancelAnimation()
        }
        drawWidget?.destroy()
        drawWidget = null
        dramaLoaded = false
        widgetFragment?.onDestroyView()
        widgetFragment = null
        adHandler?.Q()
        adHandler = null
        super.onDestroyView()
    }

    companion object {
        /**
         * initData reads back only the serialized bean. The position, tab type and source are only
         * stored in the bundle.
         */
        fun newInstance(
            bean: RecDramaBeanWrapper.RecDramaBean,
            position: Int,
            tabType: Int,
            from: String
        ): RecommendInnerFragmentBGroup {
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode(""), position)
            bundle.putInt(StringDecoder.decode(""), tabType)
            bundle.putString(StringDecoder.decode(""), from)
            bundle.putSerializable(StringDecoder.decode(""), bean)
            val fragment = RecommendInnerFragmentBGroup()
            fragment.arguments = bundle
            return fragment
        }
    }

}
