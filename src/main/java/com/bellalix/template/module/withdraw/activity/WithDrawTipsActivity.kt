/*
 * Shows a translucent withdraw-tips screen. The companion's start and launch open it with an
 * explicit Intent that carries no extras. initView logs an event, sets the status bar mode, wires
 * the close icon to finish the screen and fills the content text, all through the binding that
 * createBinding inflates. findViewCache memoises findViewById lookups, and clearFindViewByIdCache
 * empties it so later lookups search the view tree again.
 */
package com.bellalix.template.module.withdraw.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import com.bellalix.template.base.TranslucentBaseActivity
import com.bellalix.template.databinding.ActivityWithdrawTipsBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.EventTracker2
import unnamed.StatusBarUtils
import unnamed.StringDecoder

class WithDrawTipsActivity : TranslucentBaseActivity<ActivityWithdrawTipsBinding>() {

    // Views already looked up by id
    val findViewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // start delegates to launch, so both entry points open the screen the same way.
            launch(context)
            val isMatchingBrand = Build.BRAND == StringDecoder.decode("")
            if (isMatchingBrand && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }

        @JvmStatic
        fun launch(context: Context) {
            // No extras are attached, and initData is empty, so the screen needs no input from the
            // caller.
            context.startActivity(Intent(context, WithDrawTipsActivity::class.java))
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
        }
    }

    override fun initView() {
        EventTracker2.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        StatusBarUtils.setStatusBarMode(this, false)
        // finish runs before the click is reported to the tracking helper, so the tap is still
        // logged while the screen closes.
        binding.ivClose.setOnClickListener { v: View? ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.tvContent.text = StringDecoder.decode("")
    }

    override fun initData() {
    }

    /**
     * Inflates the layout binding from the given inflater without a parent and returns it
     * unchanged.
     */
    public override fun createBinding(inflater: LayoutInflater): ActivityWithdrawTipsBinding {
        val binding = ActivityWithdrawTipsBinding.inflate(inflater)
        for (i in 0 until 10) {
        }
        return binding
    }

    override fun clearFindViewByIdCache() {
        findViewCache.clear()
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Checks findViewCache first and falls back to findViewById. Only non-null results are stored,
     * so an id with no view is searched again on every call rather than cached as null.
     */
    override fun findCachedViewById(id: Int): View? {
        var view = findViewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                findViewCache[id] = view
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        return view
    }
}
