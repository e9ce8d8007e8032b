/*
 * Shows a result panel over the screen. show() fills in the amount, works out how far the current
 * progress is toward a target, animates a progress bar, starts a pulsing action button and loads
 * an ad into its own container. When the config from YangWangManager asks for it, the close button
 * is hidden and a countdown runs. An ad activity is launched when that countdown ends without a
 * tap, or when the action button is tapped, and the stored callback gets true when that activity
 * calls back, while the close button reports false instead. Detaching from the window cancels the
 * pulse and the countdown and destroys the ad handler.
 */
package com.bellalix.template.module.packet

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.elravo.yangwang.YangWangManager
import com.elravo.yangwang.bean.YangWang
import com.bellalix.template.databinding.DialogRedPacketResultBinding
import com.bellalix.template.scenead.ui.InteractionStyleSplashActivity
import com.renrilin.stepward.module.wallpaper.Timer
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

import java.math.BigDecimal
import kotlinx.coroutines.Job

import unnamed.AdCallback2
import unnamed.AdContainer
import unnamed.DelayedTasks
import unnamed.EventTracker2
import unnamed.MainScheduler
import unnamed.PrefStore
import unnamed.StringDecoder
import unnamed.ToastHelper

class RedPacketResultDialog : FrameLayout {
    /**
     * Created only in onFinishInflate, so the view must be inflated from layout XML before show()
     * is called, or this lateinit is read uninitialized.
     */
    private lateinit var binding: DialogRedPacketResultBinding
    /**
     * Kept so that a tap on the action button, or detaching, can cancel the running countdown.
     */
    private var countdownTimer: Job? = null
    private var initialized = false
    /**
     * Assigned by show(); showCloseAd is reached only through handlers wired inside show(), so it
     * is always set by the time it is invoked.
     */
    private lateinit var resultCallback: (Boolean) -> Unit
    /**
     * Set when the action button is tapped, and checked by the countdown's finish handler so the
     * ad is not launched a second time; nothing resets it.
     */
    private var userClicked = false

    private var adHandler: XYAdHandler? = null
    private var backupAdHandler: XYAdHandler? = null
    private var pulseAnimation: ScaleAnimation? = null


    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(context, attributeSet, style)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts hidden; show() makes it visible.
        visibility = GONE
        binding = DialogRedPacketResultBinding.inflate(LayoutInflater.from(context), this, true)
        checkDeviceQuirk()
    }

    private fun checkDeviceQuirk() {
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
    }

    fun show(
        isTaskComplete: Boolean,
        currentAmount: Double,
        currentProgress: Double,
        targetAmount: Int,
        callback: (Boolean) -> Unit
    ) {
        resultCallback = callback
        visibility = VISIBLE
        // 埋点上报
        EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))

        binding.moneyText.text = currentAmount.toString()
        binding.actionText.text =
            if (PrefStore.getFlag(StringDecoder.decode(""))) StringDecoder.decode("") else StringDecoder.decode("")

        // Progress divided by target, rounded half-up to two decimals, then scaled to a percent:
        // 3.5 of 10 gives 0.35 and then 35, and 2 of 3 gives 0.67 and then 67. A target of zero or
        // less skips the division and counts as full.
        var progress = if (targetAmount <= 0) BigDecimal.ONE else BigDecimal(currentProgress).divide(
            BigDecimal(targetAmount),
            2,
            BigDecimal.ROUND_HALF_UP
        )
        progress = progress.multiply(BigDecimal(100))
        // Amount still missing, rounded to two decimals for display: 10 minus 3.5 gives 6.50.
        var difference = BigDecimal(targetAmount).subtract(BigDecimal(currentProgress))
        difference = difference.setScale(2, BigDecimal.ROUND_HALF_UP)
        var progressValue = progress.toInt()
        // Past the target, the bar is pinned at 100 and fixed text replaces the remaining-amount
        // line; equal values still take the else branch and show a difference of 0.00.
        if (targetAmount < currentProgress) {
            progressValue = 100
            binding.withdrawText.text = StringDecoder.decode("")
        } else {
            binding.withdrawText.text = Html.fromHtml(
                StringDecoder.decode("") + targetAmount +
                    StringDecoder.decode("") + difference + StringDecoder.decode("")
            )
        }
        // The bar animation starts 200 ms after show().
        DelayedTasks.postDelayed({
            animateProgress(progressValue)
        }, 200)

        val yangWang = YangWangManager.getYangWang(StringDecoder.decode(""))
        // In auto mode the close button is hidden while the countdown runs, so the user can only
        // tap the action button or wait.
        if (yangWang != null && yangWang.triggerAuto()) {
            binding.closeButton.visibility = INVISIBLE
            countdownTimer = Timer.countDown(
                yangWang.voluntarilySecs.toInt(),
                MainScheduler.get(),
                { second ->
                    StringDecoder.decode("")
                    StringDecoder.decode("") + second
                    DelayedTasks.post {
                        binding.countDownText.text = "(" + second + StringDecoder.decode("")
                    }

                },
                onFinish = {
                StringDecoder.decode("")
                StringDecoder.decode("")
                DelayedTasks.post {
                    // Skipped when the action button was already tapped, because that path has
                    // already launched the ad.
                    if (!userClicked) {
                        showCloseAd(yangWang)
                    }
                }
            })
        }

        binding.closeButton.setOnClickListener {
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
            // Reports false first, so the caller hears of the close even when navigation follows.
            callback.invoke(false)
            checkDeviceQuirk()
            // A completed task only closes; otherwise, unless the flag is set, the user is routed
            // on with fixed extras.
            if (isTaskComplete) {
                return@setOnClickListener
            }
            if (!PrefStore.getFlag(StringDecoder.decode(""))) {
                val path = StringDecoder.decode("") // hidden path is empty here: ARouter.build("") throws
                if (path.isNotEmpty()) ARouter.getInstance().build(path)
                    .withInt(StringDecoder.decode(""),0)
                    .withBoolean(StringDecoder.decode(""),true)
                    .withString(StringDecoder.decode(""), StringDecoder.decode("")).navigation()
            }
        }

        // 按钮点击：取消倒计时并展示广告
        binding.btnContainer.setOnClickListener {
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
            userClicked = true
            countdownTimer?.cancel()
            // Without a config there is nothing to launch, so the tap only stops the countdown.
            if (yangWang == null) {
                checkDeviceQuirk()
                return@setOnClickListener
            }
            showCloseAd(yangWang)
        }

        // 加载广告
        loadAd()

        // Two toasts follow, one and two seconds after show().
        DelayedTasks.postDelayed(
            {
                showOneSecondToast()
            },
            1000
        )
        DelayedTasks.postDelayed(
            {
                showTwoSecondToast()
            },
            2000
        )
    }


    private fun animateProgress(progress: Int) {
        // Counts from 0 up to the percent over 3 s, easing at both ends, and writes each value
        // into the progress bar.
        val animator = ValueAnimator.ofInt(0, progress)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 3000
        animator.addUpdateListener { animation ->
            binding.progressBar.progress = animation.animatedValue as Int
        }
        animator.start()

        // 启动按钮呼吸灯动画
        postPulseAnimation()
    }

    private fun postPulseAnimation() {
        // Posted to the button so that the animation starts after the button has been laid out.
        binding.btnContainer.post {
            startPulse()
        }
    }

    private fun startPulse() {
        // Scales between 95% and 110% around its centre, 300 ms each way, and reverses forever
        // until onDetachedFromWindow cancels it.
        pulseAnimation = ScaleAnimation(
            0.95f, 1.1f,  // 缩放范围
            0.95f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,  // 以自身为中心
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        binding.btnContainer.startAnimation(pulseAnimation)
        checkDeviceQuirk()
    }


    private fun loadAd(){
        val adContainer = AdContainer().apply {
            container = binding.flAdContainer
        }
        val adRequest = XYAdRequest(StringDecoder.decode(""))
        adHandler = XYAdHandler(context,
            adRequest,
            adContainer,
            object :AdCallback2(){
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The ad is shown as soon as it loads, but only when the view's context is an
                    // Activity; otherwise it loads and is not shown here.
                    if (context is Activity){
                        adHandler?.show(context as Activity)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }
            })
        adHandler?.load()

    }


    private fun showCloseAd(yangWang:YangWang){
        // The flag passed is whether the config's adId equals a fixed value; the activity's
        // callback reports true to whoever called show().
        InteractionStyleSplashActivity.start(context, yangWang.adId.equals(StringDecoder.decode("")), yangWang) {
            resultCallback.invoke(true)
        }
    }

    private fun showOneSecondToast() {
        ToastHelper.show(StringDecoder.decode(""))
    }

    private fun showTwoSecondToast() {
        ToastHelper.show(StringDecoder.decode(""))
    }

    /**
     * Stops what show() started, including the ad handler created in loadAd.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimation?.cancel()
        countdownTimer?.cancel()
        adHandler?.destroy()
        checkDeviceQuirk()
    }

}
