/*
 * Launched through start(), which stores the close callback statically and passes the type and
 * amount as extras. initView reads the extras, shows the amount and wires the double and close
 * buttons. A tap on double disables the button and loads a reward ad into the content view,
 * showing it as soon as it loads. When the ad closes, the watch is reported to WithDrawViewModel,
 * and the rewardData observer either adds the reward to the amount or re-enables the button.
 * finish() runs the close callback once.
 */
package com.bellalix.template.module.funactivity.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import com.bellalix.template.R
import com.bellalix.template.base.TranslucentBaseActivity
import com.bellalix.template.databinding.ActivityCashDoubleBinding
import com.bellalix.template.module.withdraw.viewmodel.WithDrawViewModel
import com.tools.base.utils.ext.hide
import com.tools.base.utils.ext.show
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.AdCallback2
import unnamed.AdContainer
import unnamed.AdIdConfig
import unnamed.ToastHelper

/**
 * Shows a cash reward and offers to double it by watching a reward video; calls back when it closes.
 */
class CashDoubleActivity : TranslucentBaseActivity<ActivityCashDoubleBinding>() {

    /**
     * Built on first use, from the store and factory that the two helper classes give for this
     * activity.
     */
    private val withDrawViewModel: WithDrawViewModel by ViewModelLazy(
        WithDrawViewModel::class,
        { CashDoubleActivityViewModelStore(this).invoke() },
        { CashDoubleActivityDefaultFactory(this).invoke() }
    )

    private var adHandler: XYAdHandler? = null
    private var type: Int = 0
    private var amount: Double = 0.0

    companion object {
        private const val EXTRA_TYPE = "cash_double_type"
        private const val EXTRA_AMOUNT = "cash_double_amount"

        /**
         * Kept statically rather than in the intent. A second start() before the first screen
         * closes replaces it, and finish() clears it after one call.
         */
        private var closeCallback: (() -> Unit)? = null

        @JvmStatic
        fun start(context: Context, type: Int, rewardAmount: Double, onClose: () -> Unit) {
            closeCallback = onClose
            val intent = Intent(context, CashDoubleActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_AMOUNT, rewardAmount)
            // startActivity from a context that isn't an Activity needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityCashDoubleBinding {
        return ActivityCashDoubleBinding.inflate(inflater)
    }

    override fun initView() {
        type = intent.getIntExtra(EXTRA_TYPE, 0)
        // Missing extras give type 0 and amount 0.0.
        amount = intent.getDoubleExtra(EXTRA_AMOUNT, 0.0)
        showAmount()
        binding.tvDouble.setOnClickListener { playDoubleVideo() }
        binding.tvClose.setOnClickListener { finish() }
    }

    override fun initData() {
        // the answer to the report of the watched video: the extra reward now credited
        withDrawViewModel.rewardData().observe(this) { value ->
            binding.pbLoading.hide()
            // Any value that isn't a Number, including null, counts as a failure. The button is
            // re-enabled so the user can try again.
            val reward = (value as? Number)?.toDouble()
            if (reward == null) {
                binding.tvDouble.isEnabled = true
                ToastHelper.show(getString(R.string.newuser_cash_double_failed))
                return@observe
            }
            // For example, amount 1.5 plus reward 1.5 shows 3.00. The button is then hidden, so a
            // screen doubles at most once.
            amount += reward
            showAmount()
            binding.tvHint.setText(R.string.newuser_cash_double_done)
            binding.tvDouble.hide()
        }
    }

    private fun showAmount() {
        // BigDecimal(double) keeps the exact binary value, which is then rounded half-up to two
        // places. 0.125 shows as 0.13 and 1.0 as 1.00.
        binding.tvAmount.text = BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    private fun playDoubleVideo() {
        if (!binding.tvDouble.isEnabled) return // a video is already on its way
        // The button stays disabled until the ad fails or a failed reward answer re-enables it.
        // After a success it stays disabled and is hidden.
        binding.tvDouble.isEnabled = false
        binding.pbLoading.show()
        // Any earlier handler, for example from a failed try, is destroyed before a new one
        // replaces it.
        adHandler?.destroy()
        val container = AdContainer()
        // The ad is hosted in the window's content view.
        container.setContainer(findViewById<ViewGroup>(android.R.id.content))
        adHandler = XYAdHandler(this, XYAdRequest(AdIdConfig.getRewardAdId()), container, object : AdCallback2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The ad is shown as soon as it has loaded, with this activity as host.
                adHandler?.show(this@CashDoubleActivity)
            }

            override fun onAdFailed(errMsg: String?) {
                super.onAdFailed(errMsg)
                noVideo()
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                noVideo()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // report the watched video with the double multiple; the answer comes through rewardData()
                withDrawViewModel.reportWatch(type.toString(), 2)
            }
        })
        adHandler?.load()
    }

    private fun noVideo() {
        binding.pbLoading.hide()
        binding.tvDouble.isEnabled = true
        ToastHelper.show(getString(R.string.newuser_cash_double_no_video))
    }

    override fun finish() {
        super.finish()
        // Cleared before it is called, so the callback runs once even if finish() is reached
        // again.
        closeCallback?.let {
            closeCallback = null
            it()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad handler if the screen closes while an ad is still pending.
        adHandler?.destroy()
    }
}
