/*
 * Builds the main screen's tabs: a tab list comes from a JSON cache or from TabRepository, is
 * published through one LiveData, and is later turned into one Fragment per tab. loadCachedTabs
 * posts the cached list or, when the cache is empty, falls back to loadTabFromNet, which refreshes
 * the cache and then calls refreshTabs. refreshTabs hands tabs to the stored TabLoadListener
 * through DelayedTasks, taking them either from the remote home-tab configuration or from the
 * caller. createFragments reorders and prunes the caller's mutable tab list so that it lines up
 * with the fragments it returns.
 */
package com.bellalix.template.module.main

import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.bellalix.template.module.drama.DramaHomeFragment
import com.bellalix.template.module.drama.MyDramaDrawFragment
import com.bellalix.template.module.follow.FollowTabFragmentV2
import com.bellalix.template.module.fuli.FuLiFragment
import com.bellalix.template.module.fuli.SceneSdkWebFragment
import com.bellalix.template.module.mine.NewMineFragment
import com.bellalix.template.module.recommend.RecommendFragmentBGroup
import com.tools.base.bean.MainTabBean

import java.util.ArrayList
import java.util.Collections

import unnamed.AdSettings
import unnamed.AppConfig
import unnamed.ChannelInfo
import unnamed.DelayedTasks
import unnamed.FirstLaunchInfo
import unnamed.RMConfigurationManager
import unnamed.SensitivePermissionManager
import unnamed.StringDecoder
import unnamed.TabLoadListener
import unnamed.TabRepository
import unnamed.TabServiceProvider

class MainViewModel : ViewModel() {
    private var tabsLoaded = false
    private var tabRepository: TabRepository = TabRepository()
    /**
     * The only backing LiveData; the tabs getter returns this same object, so a post through
     * either one reaches the same observers.
     */
    private val tabsLiveData = MutableLiveData<List<MainTabBean>>()
    /**
     * Set by every loadTabFromNet call, including to null, and read only when a deferred
     * refreshTabs task runs, so a task posted earlier delivers to whichever listener is current at
     * that moment.
     */
    private var listener: TabLoadListener? = null
    val tabs: MutableLiveData<List<MainTabBean>>
        get() {
            val liveData = tabsLiveData
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            return liveData
        }

    /**
     * Mutates the given list in place: it sorts it, may swap entries, and removes tabs that
     * produced no fragment. On return fragments[i] belongs to tabs[i] and both lists have the same
     * size; an empty list gives an empty result.
     */
    fun createFragments(tabs: MutableList<MainTabBean>): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        // Trace messages are built but not emitted
        run {
            for (tab in tabs) {
                StringDecoder.decode("")
                StringDecoder.decode("") + tab.title
            }
        }
        Unit.toString()
        // Orders tabs by ascending index, e.g. indexes 3, 1, 2 become 1, 2, 3, so a host tab with
        // index -1 ends up first.
        Collections.sort(tabs) { tab1: MainTabBean, tab2: MainTabBean ->
            if (tab1.index > tab2.index) {
                1
            } else {
                -1
            }
        }
        // With the swap enabled the first and third tabs trade places, e.g. A, B, C, D becomes C,
        // B, A, D; lists of two or fewer tabs keep their sorted order.
        if (AppConfig.isTabSwapEnabled() && tabs.size > 2) {
            Collections.swap(tabs, 0, 2)
        }
        run {
            for (tab in tabs) {
                StringDecoder.decode("")
                StringDecoder.decode("") + tab.title
            }
        }
        Unit.toString()
        val skipped = ArrayList<MainTabBean>()
        for (i in tabs.indices) {
            StringDecoder.decode("")
            StringDecoder.decode("") + i
            var fragment: Fragment? = null
            val arguments = Bundle()
            val tab = tabs[i]
            try {
            // Type 1 picks a native page by id, types 2 and 4 both give the web page, and type 3
            // gives a routed page. Any other type, or a type-1 id not listed here, leaves fragment
            // null and the tab is dropped below.
            when (tab.type) {
                1 -> {
                    when (tab.id) {
                        31 -> {
                            fragment = FuLiFragment()
                        }
                        // Ids 326 and 342 both map to the follow page.
                        326 -> {
                            fragment = FollowTabFragmentV2.newInstance()
                        }
                        342 -> {
                            fragment = FollowTabFragmentV2.newInstance()
                        }
                        416 -> {
                            fragment = NewMineFragment.newInstance()
                        }
                        4422 -> {
                            fragment = MyDramaDrawFragment()
                        }
                        323 -> {
                            // When no tab service is available the fragment stays null and this
                            // tab is skipped.
                            TabServiceProvider.getTabService()?.let {
                                fragment = it.createPrimaryTabFragment()
                            }
                        }
                        324 -> {
                            TabServiceProvider.getTabService()?.let {
                                fragment = it.createSecondaryTabFragment()
                            }
                        }
                        390 -> {
                            fragment = DramaHomeFragment.newInstance()
                        }
                        RecommendFragmentBGroup.TAB_TYPE -> {
                            fragment = RecommendFragmentBGroup.newInstance()
                        }
                        10001 -> {
                            // A navigation() result that is null or not a Fragment makes this cast
                            // throw, and the catch below then leaves the fragment null.
                            fragment = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation() as Fragment
                        }
                        10002 -> {
                            fragment = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation() as Fragment
                        }
                        478 -> {
                            fragment = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation() as Fragment
                        }
                        479 -> {
                            fragment = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation() as Fragment
                        }
                        480 -> {
                            fragment = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation() as Fragment
                        }
                        481 -> {
                            fragment = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation() as Fragment
                        }
                        482 -> {
                            fragment = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation() as Fragment
                        }
                        483 -> {
                            fragment = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation() as Fragment
                        }
                    }
                }
                2 -> {
                    fragment = SceneSdkWebFragment()
                }
                3 -> {
                    fragment = ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment
                }
                4 -> {
                    fragment = SceneSdkWebFragment()
                }
            }
            } catch (e: Exception) {
                // a routed page that can't be built (its path is hidden, i.e. empty) gives no tab
            }
            if (fragment != null) {
                // Every page built here receives its tab's id, url and title as arguments under
                // decoded keys.
                arguments.putInt(StringDecoder.decode(""), tab.id)
                arguments.putString(StringDecoder.decode(""), tab.url)
                arguments.putString(StringDecoder.decode(""), tab.title)
                fragment.arguments = arguments
                fragments.add(fragment)
            } else skipped.add(tab)
        }
        // the tab bar binds tabs[i] to page i: tabs without a page go
        tabs.removeAll(skipped)
        return fragments
    }

    /**
     * Uses the cached JSON only when it is non-empty; otherwise it loads from the network with a
     * null listener, which also clears any listener set earlier.
     */
    fun loadCachedTabs() {
        val cachedTabs = AdSettings.getCachedTabs()

        if (!cachedTabs.isNullOrEmpty()) {
            // If the parse result is not an ArrayList, the safe cast yields null and an empty list
            // is posted in place of the cache.
            val tabList = JSON.parseArray(cachedTabs, MainTabBean::class.java) as? ArrayList<MainTabBean>

            if (tabList == null) {
                tabsLiveData.postValue(ArrayList())
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println(StringDecoder.decode(""))
                }
                return
            }
            tabs.postValue(tabList)
        } else {
            loadTabFromNet(null)
        }

        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    fun loadTabFromNet(listener: TabLoadListener?) {
        this.listener = listener
        // When the permission check passes and the first-launch value differs from the decoded
        // string, the repository is skipped and refreshTabs serves the remote configuration's
        // tabs.
        if (SensitivePermissionManager.allow() &&
            !FirstLaunchInfo.getFirstCvn(Utils.getApp()).equals(StringDecoder.decode(""))
        ) {
            refreshTabs(null)
        } else {
            tabRepository.fetchTabs({ tabs ->
                if (tabs != null) {
                    val newTabList: ArrayList<MainTabBean> = ArrayList()
                    newTabList.addAll(tabs)

                    // Extra routed tab placed before all others
                    if (ChannelInfo.getChannel().equals(StringDecoder.decode("")) && ChannelInfo.isRbaAd()) {
                        // Type 3 makes createFragments route this tab, and index -1 sorts it ahead
                        // of any tab with index 0 or above.
                        val hostTab = MainTabBean()
                        hostTab.title = StringDecoder.decode("")
                        hostTab.type = 3
                        hostTab.index = -1
                        newTabList.add(0, hostTab)
                    }

                    // The cache holds the list including the host tab, so a later loadCachedTabs
                    // restores it without a network call.
                    val cache: String = JSON.toJSONString(newTabList)
                    AdSettings.saveCachedTabs(cache)
                    this.tabs.postValue(newTabList)

                    refreshTabs(newTabList)
                }
                for (i in 0 until 10) {
                }
            }, { errorMsg ->
                var tabList: List<MainTabBean> = ArrayList()
                if (ChannelInfo.isRbaAd() && ChannelInfo.isVersion8() && "".length > 0) {
                    tabList = JSON.parseArray("", MainTabBean::class.java)
                }
                // Writing an empty string makes the next loadCachedTabs treat the cache as empty
                // and fetch again.
                AdSettings.saveCachedTabs("")

                // Observers and the listener still receive a list, normally empty, so a failed
                // fetch reaches them as having no tabs.
                tabs.postValue(tabList)

                refreshTabs(tabList)

                if (Math.floorDiv(12, 10) < 0) {
                    println(StringDecoder.decode(""))
                }
            })
        }

        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * The tabs argument is used only when the permission check fails; otherwise onAllowed is
     * called first and the remote home-tab configuration's cached tabs are delivered instead.
     */
    private fun refreshTabs(tabs: List<MainTabBean>?) {
        if (SensitivePermissionManager.allow() &&
            !FirstLaunchInfo.getFirstCvn(Utils.getApp()).equals(StringDecoder.decode(""))
        ) {
            SensitivePermissionManager.onAllowed()
            // Delivery goes through DelayedTasks rather than inline, so the listener is not called
            // from within this method.
            DelayedTasks.post {
                listener?.onTabsLoaded(RMConfigurationManager.getInstance().getHomeTabConfig().cacheMainTabs)
                if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println(StringDecoder.decode(""))
                }
            }
        } else {
            DelayedTasks.post {
                listener?.onTabsLoaded(tabs)
                for (i in 0 until 10) {
                }
            }
        }

        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }
}
