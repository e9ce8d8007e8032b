package com.bellalix.template.module.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bellalix.template.R
import com.bellalix.template.module.main.adapter.MainSectionsPagerAdapter
import com.bellalix.template.module.main.view.MainTabView
import com.bellalix.template.module.main.view.NoSlideViewPager
import com.bellalix.template.pangrowth.SdkInitHelper
import com.tools.base.bean.MainTabBean
import java.lang.ref.WeakReference
import unnamed.TabLoadListener

/** The main screen: the tab pages (no swiping) and the bottom tab bar, built from the tab configuration. */
class MainActivity : AppCompatActivity(), TabLoadListener {

    private lateinit var viewPager: NoSlideViewPager
    private lateinit var tabView: MainTabView
    private lateinit var viewModel: MainViewModel
    private var tabsBuilt = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewPager = findViewById(R.id.main_view_pager)
        tabView = findViewById(R.id.main_tab_view)
        current = WeakReference(this)

        // the first run comes here straight from the privacy dialog: the drama SDK starts here then
        SdkInitHelper.init { _, _ -> null }

        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        viewModel.tabs.observe(this) { list -> onTabsLoaded(list) }
        viewModel.loadCachedTabs()
        // the served list is fetched and cached on each start: it shows now only where the cache gave no tabs
        viewModel.loadTabFromNet(this)
    }

    override fun onTabsLoaded(tabs: List<MainTabBean>?) {
        if (!tabsBuilt && !tabs.isNullOrEmpty()) {
            buildTabs(tabs.toMutableList())
        }
    }

    private fun buildTabs(tabs: MutableList<MainTabBean>) {
        tabsBuilt = true
        // createFragments sorts the list in place and drops the tabs that have no page
        val fragments = viewModel.createFragments(tabs)
        val adapter = MainSectionsPagerAdapter(supportFragmentManager, fragments)
        viewPager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        viewPager.adapter = adapter
        tabView.setupWithViewPager(viewPager)
        tabView.setTabData(tabs)
        tabView.setFragmentAdapter(adapter)
    }

    /** Selects the tab whose bean has this id. */
    fun selectTab(tabId: Int) {
        for (i in 0 until tabView.tabCount) {
            if (tabView.getTabBean(i)?.id == tabId) {
                viewPager.setCurrentItem(i, false)
                return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (current?.get() === this) {
            current = null
        }
    }

    companion object {
        private var current: WeakReference<MainActivity>? = null

        /** Switches the live main screen to the tab with this id. */
        @JvmStatic
        fun switchTab(tabId: Int) {
            current?.get()?.selectTab(tabId)
        }
    }
}
