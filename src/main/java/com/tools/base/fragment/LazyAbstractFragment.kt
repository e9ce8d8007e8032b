package com.tools.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment for a ViewPager / ViewPager2 page or a shown/hidden tab: tells when the page really becomes
 * visible to the user (first time, each time) and invisible, from onResume/onPause, setUserVisibleHint
 * and onHiddenChanged, so that work can wait until the page is shown.
 */
abstract class LazyAbstractFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    private var viewReady = false
    private var firstVisible = true
    private var visibleNow = false

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initView()

    protected abstract fun initData()

    /** The page is shown for the first time since its view was created (before [onVisible]). */
    protected abstract fun onFragmentFirstVisible()

    protected abstract fun onInvisible()

    protected abstract fun onFragmentPause()

    /** The page became visible; the base also wakes the visible lazy child pages. */
    protected open fun onVisible() {
        dispatchChildren(true)
    }

    /** The fragment resumed; the base makes the page visible when it is the shown one. */
    protected open fun onFragmentResume() {
        if (isPageShown()) {
            dispatchVisible(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        viewReady = true
    }

    override fun onResume() {
        super.onResume()
        onFragmentResume()
    }

    override fun onPause() {
        super.onPause()
        onFragmentPause()
        dispatchVisible(false)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (viewReady && isResumed) {
            dispatchVisible(isVisibleToUser && isPageShown())
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (viewReady && isResumed) {
            dispatchVisible(!hidden && isPageShown())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewReady = false
        visibleNow = false
        firstVisible = true
    }

    @Suppress("DEPRECATION")
    private fun isPageShown(): Boolean {
        if (!viewReady || isHidden || !userVisibleHint) return false
        val parent = parentFragment ?: return true
        if (parent is LazyAbstractFragment<*>) return parent.visibleNow
        return !parent.isHidden && parent.userVisibleHint
    }

    private fun dispatchVisible(visible: Boolean) {
        if (visible == visibleNow) return
        visibleNow = visible
        if (visible) {
            if (firstVisible) {
                firstVisible = false
                onFragmentFirstVisible()
            }
            onVisible()
        } else {
            dispatchChildren(false)
            onInvisible()
        }
    }

    private fun dispatchChildren(visible: Boolean) {
        if (!isAdded) return
        for (child in childFragmentManager.fragments) {
            if (child !is LazyAbstractFragment<*>) continue
            if (!visible) {
                child.dispatchVisible(false)
            } else if (child.isResumed && child.isPageShown()) {
                child.dispatchVisible(true)
            }
        }
    }
}
