/*
 * Shows a full-screen ad page and keeps it open until every ad on it is done. The companion
 * launcher loads the ad before the page opens. start stores the mode flag, config and finish
 * callback in companion fields and builds an XYAdHandler on the top activity's content view. Its
 * listener opens this activity on load, or calls Q, drops the handler and runs the callback on
 * failure. initView adds a second listener to the same handler, counts the splash ad as pending
 * and may load an ecpm ad that adds one more, while tryFinish closes the page when the count hits
 * zero; start must run first.
 */
package com.bellalix.template.scenead.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.elravo.yangwang.bean.YangWang
import com.bellalix.template.databinding.ActivityInteractionStyleSplashBinding
import com.tools.base.utils.ext.getPrice
import com.tools.base.utils.ext.hide
import com.tools.base.utils.ext.show
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import java.util.concurrent.atomic.AtomicInteger
import unnamed.AdContainer
import unnamed.AdEventListener
import unnamed.AdInfo
import unnamed.EcpmAdLauncher
import unnamed.StatusBarUtils

/**
 * Every field except pendingCount is read from the companion, so whatever the latest start call
 * stored applies to this page.
 */
class InteractionStyleSplashActivity : AbstractActivity<ActivityInteractionStyleSplashBinding>() {

    // 记录当前待完成的广告数，用于判断何时关闭页面
    private val pendingCount = AtomicInteger(0)
    /**
     * Count trace: the splash ad makes it 1. If the ecpm ad loads it becomes 2, a splash close
     * drops it to 1, and an ecpm close drops it to 0, which finishes the page. With no ecpm load,
     * the first splash click, close or show failure brings it to 0.
     */
    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, false)
        // showSplashAd passes no container in the non-template branch, so this container stays
        // hidden there.
        if (!isTemplateAd) {
            binding.splashContainer.hide()
        }
        // 给开屏广告设置一个监听
        adHandler?.D1(object : AdEventListener() {

            // A click counts as the splash ad being done, just like a close or a show failure;
            // each of the three calls tryFinish once.
            override fun onAdClicked(ad: AdInfo?) {
                super.onAdClicked(ad)
                tryFinish() // 开屏广告被点击时，检查是否可以关闭页面
            }

            override fun onAdClosed() {
                super.onAdClosed()
                tryFinish() // 开屏广告自行关闭时，检查是否可以关闭页面
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                tryFinish() // 开屏广告展示失败时，检查是否可以关闭页面
            }
            // This only calls super, so the end of a video neither hides anything nor changes the
            // count.
            override fun onVideoFinish() {
                super.onVideoFinish()
            }

            override fun onAdShowed() {
                super.onAdShowed()
                // This stays false when adConfig is null, so no ecpm ad is requested.
                var adShow = false
                val activity = ActivityUtils.getTopActivity()

                // The ecpm ad is only requested while the top activity is neither finishing nor
                // destroyed.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    adConfig?.let {
                        adShow = it.isEcpmShowStatus()
                    }
                    if (adShow){
                        val topActivity = ActivityUtils.getTopActivity()
                        val container = binding.ecpmContainer
                        // If any of these config values is null, onAdShowed returns here without
                        // loading the ecpm ad, and only the splash ad keeps the page open.
                        val adId = adConfig?.adId ?: return
                        val authId = adConfig?.getPrice() ?: return
                        val minPrice = adConfig?.ecpmMin?.toDouble() ?: return
                        // The ecpm ad joins the count only in onAdLoaded. A load failure leaves
                        // the count unchanged, so the splash events alone can close the page.
                        EcpmAdLauncher.launch(
                            topActivity,
                            container,
                            adId,
                            authId,
                            minPrice,
                            2507,
                            listener = object : AdEventListener() {
                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    // 广告加载成功后，将待处理广告数加1
                                    pendingCount.incrementAndGet()
                                    binding.ecpmContainer.show()  // 加载成功后显示广告容器
                                }

                                override fun onAdFailed(reason: String?) {
                                    super.onAdFailed(reason)
                                    binding.ecpmContainer.hide()  // 加载失败时隐藏广告容器
                                }

                                // The container is hidden but the count is untouched; the page
                                // still waits for a click, close or show failure of this ad.
                                override fun onVideoFinish() {
                                    super.onVideoFinish()
                                    binding.ecpmContainer.hide()

                                }

                                override fun onAdClicked(ad: AdInfo?) {
                                    super.onAdClicked(ad)
                                    binding.ecpmContainer.hide()
                                    tryFinish()
                                }

                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    binding.ecpmContainer.hide()
                                    tryFinish()
                                }

                                override fun onAdShowFailed() {
                                    super.onAdShowFailed()
                                    binding.ecpmContainer.hide()
                                    tryFinish()
                                }
                            }
                        )

                    }
                }


            }
        })

        // 开屏广告至少需要处理一个
        pendingCount.incrementAndGet()

        // 等布局完成后再展示开屏广告
        binding.rootLayout.post { showSplashAd() }
    }
    override fun createBinding(inflater: LayoutInflater): ActivityInteractionStyleSplashBinding {
        return ActivityInteractionStyleSplashBinding.inflate(inflater)
    }
    override fun initData() {
    }
    /**
     * Runs from the post in initView, so the page's layout is in place before the ad is shown.
     */
    private fun showSplashAd() {
        // 调用展示开屏广告的方法
        if (isTemplateAd){
            // The let block shows splashContainer, sets it on the new AdContainer and returns that
            // same object as the argument.
            adHandler?.M1(this, AdContainer().let {
                binding.splashContainer.show()
                it.setContainer(binding.splashContainer)  // 设置容器
                it
            })
        }else{
            adHandler?.J1(this)
        }



    }

    /**
     * 尝试关闭页面的方法
     * 每处理完一个广告（如点击、关闭、展示失败），就调用这个方法
     * 当所有广告都处理完毕时，关闭页面
     */
    private fun tryFinish() {
        // 将待处理广告数减1，如果减到0了，就关闭页面
        if (pendingCount.decrementAndGet() == 0) {
            // 调用activity的关闭方法
            finish()
            // 释放开屏广告处理器
            adHandler?.Q()
            // After this the shared field is null, so later listener calls or a later tryFinish
            // skip Q on this handler.
            adHandler = null
            // 如果有结束回调函数，也调用它
            finishCallback?.let {
                it()  // 调用回调函数
                finishCallback = null  // 清空回调，避免重复调用
            }
        }
    }

    /**
     * Holds a single set of shared state, so a second start call overwrites the config, flag and
     * callback of an earlier one.
     */
    companion object Launcher {


        /**
         * 当前开屏广告处理器的引用
         * 用于管理和释放广告资源
         */
        private var adHandler: XYAdHandler? = null

        /**
         * True puts the ad in splashContainer; false hands only the activity to J1.
         */
        private var isTemplateAd: Boolean = false
        /**
         * 广告配置数据
         * 包含广告位ID、ecpm展示开关与最低价格等信息
         */
        private var adConfig: YangWang? = null

        /**
         * 结束回调函数
         * 页面关闭或广告加载失败时调用
         */
        private var finishCallback: (() -> Unit)? = null

        /**
         * 启动开屏广告
         * @param context 用于创建广告处理器并启动开屏页面
         * @param isTemplateAd 是否在页面的容器中展示广告：
         *   - true：传入页面的广告容器展示
         *   - false：直接展示
         * @param wang 广告配置信息
         * @param onFinish 广告完成后的回调（可选）
         */
        fun start(context: Context, isTemplateAd: Boolean, wang: YangWang, onFinish: (() -> Unit)? = null) {
            // 保存是否模板广告的状态
            Launcher.isTemplateAd = isTemplateAd

            // 保存广告配置到伴生对象，以便在内部类中使用
            adConfig = wang

            // 保存完成回调，供后续使用
            finishCallback = onFinish

            // 构建广告请求对象，包含广告位ID
            val request = XYAdRequest(wang.getAdId())

            // 创建容器并以当前顶层页面的内容视图为容器
            val container = AdContainer()
            // When no activity is on top, null is passed as the container.
            container.setContainer(ActivityUtils.getTopActivity()?.findViewById<ViewGroup>(android.R.id.content))

            // 创建开屏广告处理器，负责开屏广告的全生命周期管理
            val handler = XYAdHandler(context, request, container)

            // 注册广告事件监听器，监听广告加载成功/失败事件
            handler.D1(object : AdEventListener() {

                /**
                 * 广告加载完成时触发
                 * 此处负责启动开屏广告展示页面
                 */
                override fun onAdLoaded() {
                    // The page is opened only after a successful load. With FLAG_ACTIVITY_NEW_TASK
                    // the context does not have to be an activity.
                    super.onAdLoaded()

                    // 创建Intent，准备启动InteractionStyleSplashActivity
                    val i = Intent(context, InteractionStyleSplashActivity::class.java)

                    // 设置启动标志：允许从非Activity的Context启动
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    // 启动开屏Activity（此时广告已经加载完成）
                    context.startActivity(i)
                }

                /**
                 * 广告加载失败时触发
                 * @param failReason 失败原因
                 */
                override fun onAdFailed(failReason: String?) {
                    // On failure the activity is never opened, so this invoke is the caller's only
                    // completion signal. finishCallback is not cleared here.
                    super.onAdFailed(failReason)

                    // 释放广告处理器资源
                    adHandler?.Q()
                    adHandler = null

                    // 回调finishCallback，通知调用方广告失败
                    finishCallback?.invoke()
                }
            })

            // 启动广告加载流程
            handler.f1()
            // The handler is stored only after f1 is called; initView and tryFinish read this
            // field.
            adHandler = handler
        }

    }

}
