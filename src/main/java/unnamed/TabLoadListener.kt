/*
 * Callback for the loaded main-tab list, which may be null.
 */
package unnamed

import com.tools.base.bean.MainTabBean

interface TabLoadListener {
    fun onTabsLoaded(tabs: List<MainTabBean>?)
}
