/*
 * Base for binding-backed activities whose content runs under a transparent status bar, plus a
 * view lookup that caches results by id until the cache is cleared.
 */
package com.bellalix.template.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.telravik.tool.base.activity.AbstractActivity

/** [AbstractActivity] drawn under a transparent status bar. */
abstract class TranslucentBaseActivity<VB : ViewBinding> : AbstractActivity<VB>() {

    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
    }

    /**
     * Only views that were found are cached, so a missing id is searched again on every call.
     */
    open fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val view: View? = findViewById(id)
        if (view != null) {
            viewCache[id] = view
        }
        return view
    }

    open fun clearFindViewByIdCache() {
        viewCache.clear()
    }
}
