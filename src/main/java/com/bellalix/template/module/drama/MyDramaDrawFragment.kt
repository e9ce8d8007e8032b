/*
 * Hosts the fragment of a drama draw widget inside this fragment's container and passes lifecycle
 * and visibility events on to it. The widget is created only once DJXSdk reports a successful
 * start. That happens when the view is created, or on a later resume if the widget is still
 * missing. After that, the visibility hint, hidden state, resume and pause are forwarded to the
 * widget's fragment and reported to FragmentTrackHelper. A view lookup cache is filled lazily by
 * getCachedView and emptied when the view is destroyed.
 */
package com.bellalix.template.module.drama

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bellalix.template.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.DramaWidgetProvider
import unnamed.StringDecoder

class MyDramaDrawFragment : Fragment() {

    /**
     * Stays null until attachWidgetFragment runs. Every forwarding call uses safe calls, so events
     * that arrive before attachment are dropped.
     */
    private var widget: IDJXWidget? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.demo_frag_main_drama, container, false)
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
        return view
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the SDK has not started yet, attachment is left to onResume.
        if (DJXSdk.isStartSuccess()) {
            attachWidgetFragment()
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        widget?.fragment?.userVisibleHint = isVisibleToUser
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        widget?.fragment?.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Retries attachment when onViewCreated skipped it because the SDK had not started. The
        // null check keeps an existing widget from being replaced on every resume.
        if (widget == null && DJXSdk.isStartSuccess()) attachWidgetFragment()
        widget?.fragment?.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
        for (i in 0 until 10) {
        }
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        widget?.fragment?.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view hierarchy, so the cache is cleared so it
        // cannot return stale views after the view is recreated.
        clearViewCache()
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    private fun attachWidgetFragment() {
        widget = DramaWidgetProvider.createDrawWidget(null)
        // Copies this fragment's current visibility hint onto the new widget's fragment, so it
        // starts in the same visibility state as its host.
        widget?.fragment?.userVisibleHint = userVisibleHint

        widget?.let { currentWidget ->
            childFragmentManager.beginTransaction().apply {
                // replace removes any fragment already in fl_container before adding the widget's
                // fragment, so repeated attachment leaves only one.
                replace(R.id.fl_container, currentWidget.fragment)
                // Commits synchronously and allows state loss, so the commit does not throw when
                // it runs after the host's state was saved.
                commitNowAllowingStateLoss()
            }
        }
    }

    // 创建 View 缓存
    @JvmField
    var viewCache = mutableMapOf<Int, View>()

    // 清除缓存时调用
    fun clearViewCache() {
        viewCache.clear()
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    // 根据 ID 获取 View
    fun getCachedView(viewId: Int): View? {
        // On a miss, looks the id up in the current view and stores a non-null result. When the
        // view is gone or has no such id, null is returned and nothing is cached.
        val cachedView = (viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it })
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        return cachedView
    }
}
