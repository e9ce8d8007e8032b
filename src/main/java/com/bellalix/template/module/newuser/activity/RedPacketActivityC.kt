/*
 * Runs a new-user red-packet screen where the user taps to open a packet, waits through a rewarded
 * video ad, and then sees a result that depends on what the server reports. Tapping open or reload
 * calls showVideoAd. That starts a looping progress bar and loads the ad into the content view. If
 * the ad never loads, the progress end shows a retry view. When the ad closes, handleReward
 * reports the result through WithDrawViewModel. The view model's speedup-info LiveData then drives
 * showRewardResult, which either shows a result dialog, opens DailyPaymentActivity, or shows a
 * success layout and navigates on. Guide, retry and banner ads are preloaded on start, and two
 * companion flags hold state that outlives any one instance.
 */
package com.bellalix.template.module.newuser.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elravo.yangwang.YangWangManager
import com.elravo.yangwang.bean.YangWang
import com.bellalix.template.R
import com.bellalix.template.base.TranslucentBaseActivity
import com.bellalix.template.databinding.ActivityRedPacketCBinding
import com.bellalix.template.module.withdraw.bean.EarnSpeedupInfo
import com.bellalix.template.module.withdraw.viewmodel.WithDrawViewModel
import com.bellalix.template.pangrowth.drama.DailyPaymentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tools.base.utils.ext.hide
import com.tools.base.utils.ext.show
import com.tools.base.wechat.vm.WeChatLoginViewModel
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdCallback2
import unnamed.AdContainer
import unnamed.AdEventListener
import unnamed.AdIdConfig
import unnamed.AdManager
import unnamed.AdResultInfo
import unnamed.AdSettings
import unnamed.DelayedTasks
import unnamed.DialogHelper
import unnamed.EventTracker2
import unnamed.PageRouter
import unnamed.PrefStore
import unnamed.SceneAdStarter
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.ToastHelper

/**
 * C 风格红包 Activity
 */
class RedPacketActivityC : TranslucentBaseActivity<ActivityRedPacketCBinding>() {

    /**
     * Supplies the speedup config load, the rewarded-state and speedup-info LiveData observed in
     * initData, and reportReward, whose outcome comes back through speedup info.
     */
    private val withDrawViewModel: WithDrawViewModel by viewModels()

    private var interstitialAdHandler: XYAdHandler? = null
    /**
     * Created and loaded by loadGuideAd; showGuideAd shows it only once splashAdLoaded is true.
     */
    private var splashAdHandler: XYAdHandler? = null
    /**
     * Created and loaded by loadRetryAd; showRetryAd shows it only once retryAdLoaded is true.
     */
    private var retryAdHandler: XYAdHandler? = null
    private var feedAdHandler: XYAdHandler? = null

    // ==================== Animator ====================
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Kept in a field so onPause can cancel it and onResume can restart the same instance on
     * ivOpen.
     */
    private var pulseAnimator: ScaleAnimation? = null

    // ==================== State ====================
    private var ecpm: Double = 0.0
    /**
     * Starts true, so the ticket shows as checked; while false, tapping open shows a toast and no
     * ad is requested.
     */
    private var ticketChecked = true
    /**
     * Mirrors the view model's rewarded state. In showRewardResult's no-reward branch it chooses
     * between opening DailyPaymentActivity and showing the result dialog.
     */
    private var adRewarded: Boolean = false
    /**
     * Set by the open, reload and close taps and never cleared; read from outside through
     * hasClicked.
     */
    private var userClicked: Boolean = false
    /**
     * One-shot guard for handleReward. It is not reset anywhere in this class, so only the first
     * ad close per instance reports a reward.
     */
    private var rewardHandled: Boolean = false
    /**
     * Set by the guide ad's onAdLoaded; until then showGuideAd does nothing.
     */
    private var splashAdLoaded: Boolean = false
    /**
     * Set by the retry ad's onAdLoaded; until then showRetryAd does nothing.
     */
    private var retryAdLoaded: Boolean = false

    // ==================== ViewModel ====================
    private val weChatViewModel: WeChatLoginViewModel by viewModels()
    private val tag: String = StringDecoder.decode("")
    /**
     * Replaced by the YangWang config's adId inside afterSplashClose's coroutine. Every
     * showVideoAd request and the click check in onAdClicked use the current value.
     */
    private var adId: String = ""

    /**
     * Set true when any video ad loads and not reset here. After that, a later progress end never
     * shows the error view.
     */
    private var videoLoaded: Boolean = false

    private var bannerAdHandler: XYAdHandler? = null
    /**
     * Replaced on each showVideoAd after the previous handler is destroyed, so at most one video
     * handler is live.
     */
    var videoAdHandler: XYAdHandler? = null
    private var rewardAdHandler: XYAdHandler? = null

    /**
     * Filled by showGuideAd's listener with whatever activity is on top when the guide ad shows.
     */
    private var currentActivity: Activity? = null
    /**
     * Filled 1.5 s after the retry ad shows with the top activity, unless that activity's class
     * name matches the excluded text.
     */
    private var adActivity: Activity? = null

    private var pendingCount: Int = 0

    private var progressAnimator: ValueAnimator? = null

    /**
     * Filled 1.5 s after the video ad shows with the top activity, using the same exclusion as
     * adActivity.
     */
    private var topActivity: Activity? = null
    /**
     * Holds the latest speedup info passed to showRewardResult, including null.
     */
    private var speedupInfo: EarnSpeedupInfo? = null

    // ==================== Lifecycle ====================

    companion object {
        /**
         * Companion state, so it is shared by all instances for the life of the process;
         * showGuideAd sets it whether or not the ad is actually shown.
         */
        private var guideAdRequested: Boolean = false
        /**
         * Companion state, set true in initView and cleared once a video ad shows; readable from
         * Java through the static accessors.
         */
        private var videoAdPending: Boolean = false

        fun isGuideAdRequested(): Boolean {
            return guideAdRequested
        }

        @JvmStatic
        fun isVideoAdPending(): Boolean {
            return videoAdPending
        }

        fun setGuideAdRequested(requested: Boolean) {
            guideAdRequested = requested
        }

        @JvmStatic
        fun setVideoAdPending(pending: Boolean) {
            videoAdPending = pending
        }

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, RedPacketActivityC::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Registers the observers before the ads start loading, so reward state and speedup info that
     * arrive later are never missed. It then preloads the guide and retry ads.
     */
    override fun initData() {
        withDrawViewModel.loadSpeedupConfig(StringDecoder.decode(""))
        // Null emissions are ignored. A non-null value updates adRewarded and is also persisted,
        // so the flag survives this screen.
        withDrawViewModel.getRewardedState().observe(this) {
            if (it != null) {
                adRewarded = it
                PrefStore.putBoolean(StringDecoder.decode(""), it)
            }
        }

        StringDecoder.decode("")
        StringDecoder.decode("")

        // Registers the speedup-info observer and reads the scene config; this must come before
        // any video ad can close and report a reward.
        afterSplashClose()
        loadGuideAd()
        loadRetryAd()

        // The event skips the server result: it marks the packet as opened, hides the packet and
        // loading views, and shows the result dialog, whose callback always finishes the activity.
        DialogHelper.observeEvent(StringDecoder.decode(""), this) {
            resetAdSettings()
            binding.clOpenPacket.hide()
            binding.layoutLoading.root.hide()
            binding.resultDialog.show(
                adRewarded,
                AdSettings.rewardAmount(),
                AdSettings.rewardAmount(),
                AdSettings.nextWithdraw()
            ) {
                finish()
            }
        }
    }

    /**
     * Sets up the screen before any ad is requested. It marks a video ad as pending, starts the
     * pulse and hand animations, loads the banner, wires the open and ticket taps, and builds the
     * clickable agreement text.
     */
    override fun initView() {
        setVideoAdPending(true)
        StringDecoder.decode("")
        StringDecoder.decode("")
        PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""))
        EventTracker2.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        StatusBarUtils.setLightStatusBar(this, false)

        binding.layoutLoading.root.findViewById<TextView>(R.id.tv_text).text = StringDecoder.decode("")
        // The toast appears 1000 ms after setup, whatever the ad state is by then.
        DelayedTasks.runDelayed({
            ToastHelper.show(StringDecoder.decode(""))
        }, 1000L)

        // 开始放大缩小动画
        binding.lottieHand.post {
            startPulse()
            binding.lottieHand.playAnimation()
        }

        loadBannerAd()

        // The open tap first checks ticketChecked. Only a checked ticket leads to the video ad,
        // and that path passes false as the auto flag.
        binding.ivOpen.setOnClickListener { view ->
            userClicked = true
            if (!ticketChecked) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""))
            // false travels through startProgressAnimation into showAdErrorView, so any later
            // reload or close tap repeats showVideoAd(false).
            showVideoAd(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 更新票券图片
        updateTicketImage()

        // Builds one text with two click spans in the same colour: the first opens the agreement
        // page and the second opens the privacy page.
        SpanUtils.with(binding.tvAgreement)
            .append(StringDecoder.decode(""))
            .append(StringDecoder.decode(""))
            .setClickSpan(ContextCompat.getColor(this, R.color.color_FFF1DD), false) { view ->
                PageRouter.openAgreementPage(this)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .append(StringDecoder.decode(""))
            .append(StringDecoder.decode(""))
            .setClickSpan(ContextCompat.getColor(this, R.color.color_FFF1DD), false) { view ->
                PageRouter.openPrivacyPage(this)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .create()
    }

    /**
     * Each call sets the image for the current state and installs a fresh click listener.
     * setOnClickListener replaces the old one, so a tap toggles the flag exactly once and redraws
     * through this same method.
     */
    private fun updateTicketImage() {
        if (ticketChecked) {
            binding.ivTicket.setImageResource(R.drawable.img_bg_newuser_ticket_yellow3)
        } else {
            binding.ivTicket.setImageResource(R.drawable.img_bg_newuser_unticket_yellow)
        }

        binding.ivTicket.setOnClickListener { view ->
            ticketChecked = !ticketChecked
            updateTicketImage()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Scales ivOpen between 95% and 110% around its centre. Each leg takes 300 ms, and REVERSE
     * with INFINITE repeats makes one full grow-and-shrink cycle last 600 ms, until it is
     * cancelled.
     */
    private fun startPulse() {
        binding.ivOpen.post {
            pulseAnimator = ScaleAnimation(
                0.95f, 1.1f,
                0.95f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 300
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            }
            binding.ivOpen.startAnimation(pulseAnimator)
        }
    }

    private fun afterSplashClose() {
        // Every emission, including null, is handed to showRewardResult on the main thread, so
        // each server answer drives the result UI.
        withDrawViewModel.getSpeedupInfo().observe(this) { info ->
            lifecycleScope.launch(Dispatchers.Main) {
                showRewardResult(info)
            }
        }

        // 根据配置决定是否自动触发场景广告
        lifecycleScope.launch(Dispatchers.Main) {
            // A missing config falls back to a default YangWang, so adId and triggerAuto always
            // have values.
            val yangWang = YangWangManager.getConfig(StringDecoder.decode("")) ?: YangWang()
            val triggerAuto = yangWang.triggerAuto()
            adId = yangWang.adId

            if (triggerAuto) {
                binding.tvCountdown.show()
                // The countdown is already shown at this point; a null scene code returns and
                // leaves it visible with no scene requested.
                val sceneCode = yangWang.sceneCode ?: return@launch
                // The first callback receives each countdown value for tvCountdown, and the second
                // starts the scene ad through loadYangWangConfig.
                YangWangManager.requestScene(
                    sceneCode,
                    { count: Int -> updateCountdown(count) },
                    { loadYangWangConfig() }
                )
            } else {
                binding.tvCountdown.hide()
            }
        }
    }

    private fun showSecondVideoAd() {
        val yangWang = YangWangManager.getConfig(StringDecoder.decode(""))
        if (yangWang == null) {
            loadYangWangConfig()
            return
        }
        ActivityUtils.getTopActivity()

        // 观察广告事件：1 展示视频广告，-1 重新加载配置
        LiveEventBus
            .get(StringDecoder.decode("") + yangWang.adId, Int::class.java)
            .observe(this) { event ->
                when (event) {
                    1 -> {
                        lifecycleScope.launch {
                            showVideoAd(true)
                        }
                    }

                    -1 -> {
                        loadYangWangConfig()
                    }
                }
            }

        SceneAdStarter.start(yangWang)
    }

    /**
     * 加载广告配置
     */
    private fun loadYangWangConfig() {
        // Without a config it returns and starts nothing; with one it hands the config to
        // SceneAdStarter.
        val yangWang = YangWangManager.getConfig(StringDecoder.decode(""))

        if (yangWang == null) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }

        SceneAdStarter.start(yangWang)
    }

    /**
     * Has three outcomes. Null info marks the packet as opened and shows a message. Info with no
     * reward opens DailyPaymentActivity if adRewarded is true, and otherwise shows the result
     * dialog. Info with a reward shows the success layout and navigates to the result.
     */
    private fun showRewardResult(info: EarnSpeedupInfo?) {
        speedupInfo = info
        if (info == null) {
            resetAdSettings()
            DialogHelper.showMessage(StringDecoder.decode(""), 1)
            return
        }
        if (!info.isHaveReward) {
            StringDecoder.decode("") + adRewarded
            // This path returns without calling finish, so the packet screen stays beneath
            // DailyPaymentActivity.
            if (adRewarded) {
                val intent = Intent(this, DailyPaymentActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), 1)
                startActivity(intent)
                return
            }
            resetAdSettings()
            binding.clOpenPacket.hide()

            binding.layoutLoading.root.hide()
            binding.resultDialog.show(
                adRewarded,
                AdSettings.rewardAmount(),
                AdSettings.rewardAmount(),
                AdSettings.nextWithdraw()
            ) { isJump ->
                if (isJump && !PrefStore.getBoolean(StringDecoder.decode(""))) {
                    DialogHelper.showMessage(StringDecoder.decode(""), 1)

                    PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                finish()
            }

        } else {
            // Reward branch: it hides the packet, clears the container background to transparent,
            // and shows the success layout.
            PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""))

            binding.clOpenPacket.hide()
            binding.clContainer.setBackgroundColor(0)

            lifecycleScope.launch {
                binding.layoutSuccess.root.show()
                val tvRed = binding.layoutSuccess.root.findViewById<TextView>(R.id.tv_red)
                val tvText = binding.layoutSuccess.root.findViewById<TextView>(R.id.tv_text)
                tvRed.text = StringDecoder.decode("")
                tvText.text = StringDecoder.decode("")

                val completePb = binding.layoutSuccess.root.findViewById<ProgressBar>(R.id.pb_progress)
                // progress is set to 60 while max is still the default 100, so it is not clamped;
                // after max becomes 120 the bar shows half full.
                completePb.progress = 60
                completePb.max = 120
                lifecycleScope.launch {
                    navigateToResult(info)
                }
            }
        }
    }

    /**
     * finish runs whether or not a route was built, so this screen always closes here.
     */
    private fun navigateToResult(info: EarnSpeedupInfo) {
        val path = StringDecoder.decode("") // hidden path is empty here: ARouter.build("") throws
        if (path.isNotEmpty()) ARouter.getInstance().build(path)
            .withBoolean(StringDecoder.decode(""), info.isHaveReward)
            .withDouble(StringDecoder.decode(""), info.money)
            .navigation()
        finish()
    }

    private fun loginWeChat(auto: Boolean = false) {
        val umShareAPI = UMShareAPI.get(this)
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort(R.string.toast_platform_not_install)
            return
        }

        PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""))
        weChatViewModel.login(
            this,
            { _ ->
                PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""))
                DelayedTasks.runOnUiDelayed({
                    ToastUtils.showShort(StringDecoder.decode(""))
                    showVideoAd(auto)
                }, 0L)
            },
            { authInfo ->
                PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""), detail = authInfo)
                PrefStore.putString(StringDecoder.decode(""), authInfo)
                ToastUtils.showShort(StringDecoder.decode(""))
                showVideoAd(auto)
            }
        )
    }

    // ==================== Animations ====================

    private fun startRotateAnimation(view: ImageView) {
        rotateAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 0f, 360f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * Cancel and null, so repeated calls or calls with nothing running are harmless.
     */
    private fun stopRotateAnimation() {
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    /**
     * Calling cancel on a running animator fires onAnimationEnd before the listeners are removed.
     * onAdLoaded therefore sets videoLoaded first, which keeps the end handler from showing the
     * error view.
     */
    private fun resetAnimations() {
        binding.layoutLoading.root.hide()

        stopRotateAnimation()
        binding.layoutLoading.root.hide()
        progressAnimator?.cancel()
        progressAnimator?.removeAllListeners()
    }

    /**
     * Hides the packet, shows the loading layout with only the progress bar visible, and animates
     * 0 to 100. It runs 3000 ms with 2 repeats, so 3 passes, which gives the ad about 9000 ms to
     * load before the end handler runs.
     */
    private fun startProgressAnimation(shouldShowError: Boolean) {
        binding.clOpenPacket.hide()
        binding.layoutLoading.root.show()

        val pb = binding.layoutLoading.root.findViewById<ProgressBar>(R.id.pb_progress)
        pb.show()
        binding.layoutLoading.root.findViewById<TextView>(R.id.tv_text2).hide()
        binding.layoutLoading.root.findViewById<ImageView>(R.id.ic_btn_reload_ad).hide()
        binding.layoutLoading.root.findViewById<LottieAnimationView>(R.id.lottie_finger_guide).hide()

        pb.max = 100

        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 3000
            repeatCount = 2
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                pb.progress = animatedValue
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Listeners are removed before cancel, so cancelling this already-finished
                    // animator cannot re-enter the handler.
                    progressAnimator?.removeAllListeners()
                    this@apply.cancel()
                    // 进度结束时视频广告仍未加载，展示失败界面
                    if (!videoLoaded) {
                        showAdErrorView(shouldShowError)
                    }
                }
            })

            start()
        }
    }

    /**
     * For example, a count of 5 shows as "5" followed by the decoded suffix.
     */
    private fun updateCountdown(count: Int) {
        binding.tvCountdown.text = "$count" + StringDecoder.decode("")
    }

    /**
     * Preloads the guide ad into the activity's content view using the config's adId, or the
     * default config's; it only records readiness and never shows the ad itself.
     */
    fun loadGuideAd() {
        val yangWang = YangWangManager.getConfig(StringDecoder.decode("")) ?: YangWang()
        val adRequest = XYAdRequest(yangWang.adId)
        val container = AdContainer()
        val targetView = findViewById<ViewGroup>(android.R.id.content)
        container.setContainer(targetView)

        splashAdHandler = XYAdHandler(this, adRequest, container, object : AdCallback2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode("")
                StringDecoder.decode("")
                splashAdLoaded = true
            }
        })
        splashAdHandler?.load()
    }

    /**
     * The listener is attached just before the ad is shown. If the ad has not loaded yet, nothing
     * is shown and no later attempt is made here.
     */
    fun showGuideAd() {
        guideAdRequested = true
        splashAdHandler?.setAdListener(object : AdEventListener() {
            override fun onAdShowed() {
                super.onAdShowed()
                lifecycleScope.launch {
                    currentActivity = ActivityUtils.getTopActivity()
                }
            }
        })
        if (splashAdLoaded) {
            splashAdHandler?.show(this)
        }
    }

    // ==================== Helper Methods ====================

    fun clearAdContainer() {
        // Clears flAdContainer, the container that loadFeedAd renders into.
        binding.flAdContainer.removeAllViews()
    }

    private fun loadFeedAd(onFinish: () -> Unit) {
        val feedAdId = AdIdConfig.getFeedAdId()
        StringDecoder.decode("") + feedAdId + StringDecoder.decode("")
        val adRequest = XYAdRequest(feedAdId)
        val container = AdContainer()
        container.setContainer(binding.flAdContainer)

        feedAdHandler = XYAdHandler(this, adRequest, container)
        feedAdHandler?.setAdListener(object : AdCallback2() {
            override fun onAdClosed() {
                super.onAdClosed()
                StringDecoder.decode("") + feedAdId + StringDecoder.decode("")
                onFinish()
            }

            override fun onAdFailed(errMsg: String?) {
                super.onAdFailed(errMsg)
                StringDecoder.decode("") + feedAdId + StringDecoder.decode("") + errMsg
                onFinish()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode("") + feedAdId + StringDecoder.decode("")
                feedAdHandler?.show(this@RedPacketActivityC)
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                onFinish()
            }

            override fun onAdShowed() {
                StringDecoder.decode("") + feedAdId
                super.onAdShowed()
            }
        })
        feedAdHandler?.load()
    }

    /**
     * Marks the new-user packet as already opened and the reward as shown, so AdSettings readers
     * can see this flow is done.
     */
    private fun resetAdSettings() {
        // 重置广告相关设置
        AdSettings.setFirstOpen(false)
        AdSettings.setPacketOpened(true)
        AdSettings.setRewardShown(true)
    }

    /**
     * 发放视频广告奖励，只处理一次
     */
    private fun handleReward(info: AdResultInfo?) {
        // Guarded by rewardHandled. A null result goes straight to the failure result; otherwise
        // ecpm is kept and the result is reported, and the answer comes back through the
        // speedup-info observer.
        if (rewardHandled) {
            return
        }
        rewardHandled = true
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (info == null) {
            showRewardResult(null)
            return
        }
        ecpm = info.getEcpm()
        withDrawViewModel.reportReward(info)
    }

    /**
     * 加载激励视频广告
     */
    private fun showVideoAd(auto: Boolean) {
        StringDecoder.decode("") + auto
        PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""))

        EventTracker2.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(if (auto) "" else "")
        )

        val adRequest = XYAdRequest(adId)
        // The progress starts before load, so its 9000 ms window is the load timeout that decides
        // whether the error view appears.
        startProgressAnimation(auto)

        val container = AdContainer()
        val targetView = findViewById<ViewGroup>(android.R.id.content)
        container.setContainer(targetView)

        videoAdHandler?.destroy()
        videoAdHandler = XYAdHandler(this, adRequest, container, object : AdCallback2() {

            // 记录广告页面，排除本页面
            private fun recordTopActivity() {
                // Compares the top activity's class name with the excluded text, so this page is
                // not recorded.
                val currentTop = ActivityUtils.getTopActivity() ?: return // none left once this page has finished
                if (!currentTop.localClassName.contains(StringDecoder.decode(""))) {
                    topActivity = currentTop
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Set before resetAnimations so that the cancelled progress animator's end handler
                // sees the ad as loaded.
                videoLoaded = true
                lifecycleScope.launch {
                    resetAnimations()
                    videoAdHandler?.show(this@RedPacketActivityC)
                }
            }

            override fun onAdShowed() {
                super.onAdShowed()
                DelayedTasks.runOnUiDelayed({
                    recordTopActivity()
                }, 1500L)

                adId + StringDecoder.decode("")
                // A missing ad result stops here, so the pending flag, the shown count, the
                // tracking and the animation reset below are all skipped.
                val ad = videoAdHandler?.getAdResult() ?: return
                ecpm = ad.getEcpm()

                // Strictly greater than 50.0: an ecpm of 60.0 takes the first label, while exactly
                // 50.0 takes the second.
                val subTitle = if (ecpm > 50.0) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }

                lifecycleScope.launch(Dispatchers.Main) {
                    setVideoAdPending(false)
                }
                AdManager.getInstance().onAdShown()
                PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""), label = subTitle)
                lifecycleScope.launch(Dispatchers.Main) {
                    resetAnimations()
                }
            }

            override fun onVideoFinish() {
                super.onVideoFinish()
                adId + StringDecoder.decode("")
                AdManager.getInstance().refreshVideo()
            }

            // A null ad result still reaches handleReward, which then shows the failure result.
            override fun onAdClosed() {
                super.onAdClosed()
                handleReward(videoAdHandler?.getAdResult())
            }

            override fun onAdClicked() {
                super.onAdClicked()

                // A click shows the toast only when adId equals the decoded value.
                if (adId == StringDecoder.decode("")) {
                    ToastHelper.show(StringDecoder.decode(""))
                }
            }
        })

        videoAdHandler?.load()
        videoAdHandler?.trackMGet()
    }

    /**
     * Loads the banner into flBanner and shows it as soon as it loads; the handler is destroyed in
     * onDestroy.
     */
    private fun loadBannerAd() {
        val container = AdContainer()
        container.setContainer(binding.flBanner)
        val adRequest = XYAdRequest(StringDecoder.decode(""))

        bannerAdHandler = XYAdHandler(this, adRequest, container, object : AdCallback2() {
            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                bannerAdHandler?.show(this@RedPacketActivityC)
            }
        })
        bannerAdHandler?.load()
        bannerAdHandler?.trackMGet()
    }

    /**
     * 加载可重试视频广告
     */
    fun loadRetryAd() {
        // Uses the same config lookup and default as loadGuideAd; a load failure leaves
        // retryAdLoaded false, so showRetryAd shows nothing.
        val yangWang = YangWangManager.getConfig(StringDecoder.decode("")) ?: YangWang()
        val adRequest = XYAdRequest(yangWang.adId)
        val container = AdContainer()
        val targetView = findViewById<ViewGroup>(android.R.id.content)
        container.setContainer(targetView)

        retryAdHandler = XYAdHandler(this, adRequest, container, object : AdCallback2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode("")
                StringDecoder.decode("")
                retryAdLoaded = true
            }

            override fun onAdFailed(errMsg: String?) {
                super.onAdFailed(errMsg)
                StringDecoder.decode("")
                StringDecoder.decode("")
            }
        })

        retryAdHandler?.load()
    }

    /**
     * 显示广告错误视图
     */
    private fun showAdErrorView(shouldShowError: Boolean) {
        PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""), detail = StringDecoder.decode(""))
        binding.layoutLoading.root.show()
        binding.layoutLoading.root.findViewById<TextView>(R.id.tv_text2).show()
        val reloadView = binding.layoutLoading.root.findViewById<ImageView>(R.id.ic_btn_reload_ad)
        reloadView.show()
        // The listener is replaced on each call, so repeated error views do not stack handlers.
        reloadView?.setOnClickListener { view ->
            userClicked = true
            showVideoAd(shouldShowError)
            PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""), detail = StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.layoutLoading.root.findViewById<ProgressBar>(R.id.pb_progress).hide()
        binding.layoutLoading.root.findViewById<LottieAnimationView>(R.id.lottie_finger_guide).apply {
            show()
            playAnimation()
        }

        binding.layoutLoading.root.findViewById<ImageView>(R.id.iv_close).apply {
            show()
            setOnClickListener { view ->
                PageRouter.track(StringDecoder.decode(""), StringDecoder.decode(""), detail = StringDecoder.decode(""))
                // Hides the loading layout first; the showVideoAd call right after shows it again
                // with a fresh progress bar.
                binding.layoutLoading.root.hide()
                userClicked = true
                showVideoAd(shouldShowError)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun loadFailedToast() {
        binding.layoutLoadFailed.root.show()
        lifecycleScope.launch {
            kotlinx.coroutines.delay(4000)
            binding.layoutLoadFailed.root.hide()
        }
    }

    /**
     * The listener is attached first so onAdShowed records the ad page and stops the loading
     * animations; the ad is shown only if it has already loaded.
     */
    fun showRetryAd() {
        retryAdHandler?.setAdListener(object : AdEventListener() {

            // 记录广告页面，排除本页面
            private fun recordAdActivity() {
                val currentTop = ActivityUtils.getTopActivity()
                if (!currentTop.localClassName.contains(StringDecoder.decode(""))) {
                    adActivity = currentTop
                }
            }

            override fun onAdShowed() {
                super.onAdShowed()

                DelayedTasks.runOnUiDelayed({
                    recordAdActivity()
                }, 1500L)

                lifecycleScope.launch {
                    resetAnimations()
                }
            }
        })
        if (retryAdLoaded) {
            retryAdHandler?.show(this)
        }
    }

    // ==================== Lifecycle Methods ====================

    override fun onBackPressed() {
        // 禁止返回
    }

    /**
     * Inflates the layout's view binding, which the base class uses as binding.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityRedPacketCBinding {
        return ActivityRedPacketCBinding.inflate(inflater)
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Releases the banner, video, guide and retry handlers; the others are released in
     * onDetachedFromWindow.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerAdHandler?.destroy()
        videoAdHandler?.destroy()
        splashAdHandler?.destroy()
        retryAdHandler?.destroy()
    }

    /**
     * Stops the pulse and releases the feed and other ad handlers when the window detaches.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator?.cancel()
        rewardAdHandler?.destroy()
        interstitialAdHandler?.destroy()
        feedAdHandler?.destroy()
    }

    /**
     * Cancels the pulse while paused; onResume restarts the same instance.
     */
    override fun onPause() {
        super.onPause()
        pulseAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Before startPulse's posted block runs the field is null, so a resume that early starts
        // nothing.
        pulseAnimator?.let { binding.ivOpen.startAnimation(it) }
    }

    // ==================== Names the module.packet helpers use (NewRedPacketActivity) ====================
    val hasClicked: Boolean get() = userClicked
    /**
     * Mirrors videoLoaded, which stays true once any video ad has loaded in this instance.
     */
    val isAdReady: Boolean get() = videoLoaded
    /**
     * Read on each access, so it reflects the current config and may be null.
     */
    val adConfig: YangWang? get() = YangWangManager.getConfig(StringDecoder.decode(""))
    /**
     * Goes through handleReward, so the one-shot rewardHandled guard applies to outside callers
     * too.
     */
    fun processRewardResult(info: AdResultInfo?) = handleReward(info)
    /**
     * Same as an open tap: it restarts the progress bar and replaces the video handler.
     */
    fun reloadVideoAd(auto: Boolean) = showVideoAd(auto)
    fun onProgressChanged(count: Int) = updateCountdown(count)
    /**
     * Starts the scene ad with the given config without checking for null, unlike
     * loadYangWangConfig.
     */
    fun onAdConfigReady(config: YangWang) = SceneAdStarter.start(config)
}
