/*
 * Shows a grid of withdrawal amounts loaded through DailyPaymentViewModel and lets the user pick
 * one. With enough balance it requests a withdrawal, going through a login route first if WeChat
 * login is missing; otherwise it plays an ad whose close triggers a reward request. Every platform
 * fetch, which starts in onResume and follows a successful withdrawal, a closed reward dialog or a
 * finished timer, goes to one observer that updates the balance, the options and the
 * remaining-time countdown. One timer refetches at each midnight and reschedules itself, a second
 * counts down the server's remaining seconds, and both are cancelled in onDestroy.
 */
package com.bellalix.template.pangrowth.drama

import android.app.Activity
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.bellalix.template.R
import com.bellalix.template.databinding.ActivityDailyPaymentBinding
import com.bellalix.template.module.withdraw.adapter.DailyPaymentRvAdapter
import com.bellalix.template.module.withdraw.bean.PromotionPlatformBean
import com.bellalix.template.module.withdraw.viewmodel.DailyPaymentViewModel
import com.bellalix.template.router.ARouterUtils
import com.tools.base.utils.ext.hide
import com.tools.base.utils.ext.onClick
import com.tools.base.utils.ext.show
import com.tools.base.wechat.vm.WeChatLoginViewModel
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdCallback2
import unnamed.AdContainer
import unnamed.AdManager
import unnamed.DialogHelper
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import java.util.Calendar

@Route(path = "/withdraw/LotteryActivityBGroup")
class DailyPaymentActivity : AbstractActivity<ActivityDailyPaymentBinding>() {

  /**
   * Built in initData over withdrawConfigs; refreshWithdrawConfigs refills that same list in
   * place, so notifyDataSetChanged is enough to redraw it.
   */
  private var adapter: DailyPaymentRvAdapter? = null

  /**
   * 0.0 means no option has been selected yet.
   */
  var withdrawAmount: Double = 0.0
  /**
   * Balance from the latest platform response, compared with withdrawAmount to choose between the
   * withdrawal path and the ad path.
   */
  var userAmount: Double = 0.0
  /**
   * Read from the intent in initData; the value 1 makes both back paths call DialogHelper.record
   * before finishing.
   */
  var fromType: Int = 0

  private var adHandler: XYAdHandler? = null
  private var dialog: AlertDialog? = null
  private var hourTimer: CountDownTimer? = null
  private var remainTimer: CountDownTimer? = null

  private val paymentViewModel by viewModels<DailyPaymentViewModel>()
  private val weChatLoginViewModel by viewModels<WeChatLoginViewModel>()

  /**
   * The adapter holds this exact instance, so it is cleared and refilled rather than replaced.
   */
  private val withdrawConfigs = ArrayList<PromotionPlatformBean.WithdrawConfigDTO>()

  override fun createBinding(inflater: LayoutInflater): ActivityDailyPaymentBinding =
    ActivityDailyPaymentBinding.inflate(inflater)

  override fun initView() {
    StatusBarUtils.setStatusBarMode(this, false)
    observeViewModel()
    scheduleDailyReset()  // 设置每日24点自动刷新
  }

  override fun initData() {
    // Defaults to 0 when the extra is absent.
    fromType = intent.getIntExtra(StringDecoder.decode(""), 0)
    binding.btnBack.onClick {
      if (fromType == 1) {
        DialogHelper.record(StringDecoder.decode(""), 1)
      }
      finish()
    }

    adapter = DailyPaymentRvAdapter(withdrawConfigs)
    binding.rvWithdrawConfig.layoutManager = GridLayoutManager(this, 3)
    binding.rvWithdrawConfig.adapter = adapter
    adapter?.setListener(object : DailyPaymentRvAdapter.OnSelectListener {
      override fun onSelected(pos: Int) {
        // pos indexes the shared list, e.g. an option with amount 5 sets withdrawAmount to 5.0 and
        // relabels the button.
        withdrawAmount = withdrawConfigs[pos].amount.toDouble()
        updateWithdrawButton()
      }
    })

    // 申请提现
    binding.ivWithdraw.onClick {
      if (withdrawAmount == 0.0) {
        ToastUtils.showShort(StringDecoder.decode(""))
        return@onClick
      }
      // For example, userAmount 3.0 and withdrawAmount 5.0 fails this check and falls through to
      // the ad branch.
      if (userAmount >= withdrawAmount) {
        //申请提现
        if (weChatLoginViewModel.isLoggedIn()) {
          paymentViewModel.requestIncentiveWithdrawal(withdrawAmount)
        } else {
          //登录
          ARouterUtils.navigateWithCallback(
            StringDecoder.decode("")
          ) { success, msg ->
            if (success) {
              paymentViewModel.requestIncentiveWithdrawal(withdrawAmount)
            } else {
              ToastUtils.showShort(StringDecoder.decode(""))
            }
          }
        }
      } else {
        // The loading view stays visible until the ad callback reports a load or a failure.
        binding.adLoading.visibility = View.VISIBLE
        initAd()
      }
    }
  }

  /**
   * 观察各类数据数据变化
   */
  fun observeViewModel() {
    // 促销平台
    paymentViewModel.getPromotionPlatformLiveData().observe(this) { info ->
      info?.let {
        //当前用户可提现余额
        userAmount = info.userAmount.toDouble()
        runOnUiThread {
          refreshWithdrawConfigs(it)
        }
        StringDecoder.decode("") + info.withdrawConfig
        binding.tvUserAmount.text = info.userAmount.toString()
        //是否展示倒计时刷新时间 秒为单位，不展示为0
        val remainSecond = (info.remainSecond as? Number)?.toInt() ?: 0
        if (info.remainSecond == null || remainSecond == 0) {
          binding.tvRemainTime.hide()
        } else {
          binding.tvRemainTime.show()
          startRemainCountdown(remainSecond)
        }
      }
    }

    // 广告奖励金额
    paymentViewModel.getAdvertisingRewardLiveData().observe(this) { info ->
      info?.let {
        showRewardDialog(this, it.rewardAmount.toDouble())
      }
    }

    // 激励提现结果
    paymentViewModel.getIncentiveWithdrawalLiveData().observe(this) { info ->
      info?.let {
        // On success the platform data is refetched so the balance and options reflect the
        // withdrawal; the server message is shown in both cases.
        if (it.isWithdrawSuccess) {
          paymentViewModel.requestPromotionPlatform()
          ToastUtils.showShort(it.withdrawMsg)
        } else {
          ToastUtils.showShort(it.withdrawMsg)
        }
      }
    }
  }

  private fun refreshWithdrawConfigs(bean: PromotionPlatformBean) {
    withdrawConfigs.clear()
    updateWithdrawButton()
    withdrawConfigs.addAll(bean.withdrawConfig)
    if (adapter == null) adapter =
      DailyPaymentRvAdapter(withdrawConfigs)
    // The server's isEnableWithdraw flag decides whether the adapter allows selection.
    adapter?.setSelectable(bean.isEnableWithdraw)
    adapter?.notifyDataSetChanged()
  }

  fun updateWithdrawButton() {
    if (withdrawAmount != 0.0) {
      binding.tvWithdraw.text = StringDecoder.decode("") + withdrawAmount + ""
    } else {
      binding.tvWithdraw.text = StringDecoder.decode("")
    }

    // With nothing selected, withdrawAmount is 0.0, so any non-negative balance picks icon_btn1.
    if (userAmount >= withdrawAmount) {
      binding.ivWithdraw.setImageResource(R.drawable.icon_btn1)
    } else {
      binding.ivWithdraw.setImageResource(R.drawable.icon_btn)
    }
  }

  //============================广告相关控制=============================
  private fun showRewardDialog(activity: Activity?, amount: Double) {
    // Returns early so no dialog is built on an activity that is finishing.
    if (activity == null || activity.isFinishing) {
      return
    }
    // Dismisses an already showing dialog first, so the field refers to only one dialog.
    if (dialog != null && dialog!!.isShowing) {
      dialog?.dismiss()
      dialog = null
    }
    val builder = AlertDialog.Builder(
      activity, R.style.AlertDialog_Styles
    )
    val view = View.inflate(
      activity, R.layout.dialog_image_view, null
    )
    val vedioClose = view.findViewById<ImageView>(R.id.iv_vedio_close)
    val money = view.findViewById<TextView>(R.id.tv_money)
    val btn = view.findViewById<TextView>(R.id.tv_btn)
    money.text = "$amount"
    // Both the close icon and the button refetch platform data before dismissing, so the balance
    // updates after a reward.
    vedioClose.onClick {
      paymentViewModel.requestPromotionPlatform()
      dialog?.dismiss()
    }

    btn.onClick {
      paymentViewModel.requestPromotionPlatform()
      dialog?.dismiss()
    }

    builder.setView(view)
    // Not cancelable, so back presses and outside touches cannot close it; only the two views
    // above can, and both refetch.
    dialog = builder.create().apply {
      setCancelable(false)
    }

    dialog?.show()
  }


  /**
   * 加载并展示广告
   */
  private fun initAd() {
    val request = XYAdRequest(StringDecoder.decode(""))
    val viewGroup = AdContainer()
    // The ad is attached to the window's root content view.
    viewGroup.setContainer(findViewById<ViewGroup>(android.R.id.content))
    adHandler = XYAdHandler(
      this, request, viewGroup, object : AdCallback2() {
        override fun onAdLoaded() {
          super.onAdLoaded()
          // Hides the loading view once the ad has loaded.
          binding.adLoading.visibility = View.GONE
          adHandler?.J1(ActivityUtils.getTopActivity())
        }

        override fun onAdClicked() {
          super.onAdClicked()
        }

        override fun onAdShowed() {
          super.onAdShowed()
        }

        override fun onAdFailed(msg: String?) {
          super.onAdFailed(msg)
          // Hides the loading view on failure; no reward is requested in this case.
          binding.adLoading.visibility = View.GONE
        }

        override fun onAdClosed() {
          // The reward request is sent only after the ad closes, using values read from the
          // handler.
          super.onAdClosed()
          //请求广告奖励
          paymentViewModel.requestAdvertisingReward(
            adHandler!!.V().b(),
            StringDecoder.decode(""),
            adHandler!!.V().e(),
            adHandler!!.V().f(),
            adHandler!!.V().g(),
          )
        }

        override fun onVideoFinish() {
          super.onVideoFinish()
          AdManager.getInstance().refreshVideo()
        }
      })

    adHandler?.f1()
  }

  fun scheduleDailyReset() {
    // Setting HOUR_OF_DAY to 24 on a lenient Calendar rolls over to 00:00 of the next day; at
    // 22:30 the delay is 5,400,000 ms.
    val calendar = Calendar.getInstance().apply {
      set(Calendar.HOUR_OF_DAY, 24) // 24:00
      set(Calendar.MINUTE, 0)
      set(Calendar.SECOND, 0)
      set(Calendar.MILLISECOND, 0)
    }

    val delay = calendar.timeInMillis - System.currentTimeMillis()

    startCountdown(delay)
  }

  /**
   * 距离明日24点倒计时
   * @param duration 倒计时时长，单位为毫秒
   */
  fun startCountdown(duration: Long) {
    // Cancels any running timer so only one midnight countdown ticks at a time.
    hourTimer?.cancel()
    hourTimer = HourCountDownTimer(duration, this).also { it.start() }
  }

  private class HourCountDownTimer(
    millisInFuture: Long, private val activity: DailyPaymentActivity
  ) : CountDownTimer(
    millisInFuture, 1000
  ) {
    override fun onTick(millisUntilFinished: Long) {
      // Hours are taken modulo 24; the delay to midnight stays under a day.
      val hours = (millisUntilFinished / (1000 * 60 * 60)) % 24
      val minutes = (millisUntilFinished / (1000 * 60)) % 60
      val seconds = (millisUntilFinished / 1000) % 60

      val timeString = String.format(StringDecoder.decode(""), hours, minutes, seconds)
      activity.binding.tvRefreshTime.text =
        StringDecoder.decode("") + timeString + StringDecoder.decode("")
    }

    override fun onFinish() {
      // Refetches at midnight and schedules the next midnight, so the timer chains day after day.
      activity.paymentViewModel.requestPromotionPlatform()
      activity.scheduleDailyReset()
    }
  }

  /**
   * 剩余时间展示
   */
  fun startRemainCountdown(duration: Int) {
    remainTimer?.cancel()
    // Converts seconds to milliseconds, e.g. 90 becomes 90000.
    remainTimer = MinuteCountDownTimer(duration * 1000L, this).also { it.start() }
  }

  private class MinuteCountDownTimer(
    millisInFuture: Long, private val activity: DailyPaymentActivity
  ) : CountDownTimer(
    millisInFuture, 1000
  ) {
    override fun onTick(millisUntilFinished: Long) {
      // Minutes are taken modulo 60, so 3700 seconds left gives minutes 1 and seconds 40.
      val minutes = (millisUntilFinished / (1000 * 60)) % 60
      val seconds = (millisUntilFinished / 1000) % 60

      val timeString = String.format(StringDecoder.decode(""), minutes, seconds)
      activity.binding.tvRemainTime.text =
        StringDecoder.decode("") + timeString + StringDecoder.decode("")
    }

    override fun onFinish() {
      // Refetches when time runs out; the observer then hides the label or restarts the countdown
      // from the new remainSecond.
      activity.paymentViewModel.requestPromotionPlatform()
    }
  }

  override fun onBackPressed() {
    // Matches the back button handler in initData, recording before finishing when fromType is 1.
    if (fromType == 1) {
      DialogHelper.record(StringDecoder.decode(""), 1)
    }
    finish()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, including the first one after initData, so the data is fetched again
    // whenever the screen returns.
    paymentViewModel.requestPromotionPlatform()
  }

  override fun onDestroy() {
    // Both timers hold a reference to this activity, so they are cancelled before it is destroyed.
    hourTimer?.cancel()
    remainTimer?.cancel()
    super.onDestroy()
  }
}
