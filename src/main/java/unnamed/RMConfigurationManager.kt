package unnamed

import com.alibaba.fastjson.JSON
import com.tools.base.bean.MainTabBean

/** The app's remote configuration as last received; the home tab part is the tab list kept in AdSettings. */
class RMConfigurationManager private constructor() {

    class HomeTabConfig {
        val cacheMainTabs: List<MainTabBean>?
            get() {
                val cached = AdSettings.getCachedTabs()
                if (cached.isNullOrEmpty()) return null
                return runCatching { JSON.parseArray(cached, MainTabBean::class.java) }.getOrNull()
            }
    }

    private val homeTabConfig = HomeTabConfig()

    fun getHomeTabConfig(): HomeTabConfig = homeTabConfig

    companion object {
        private val instance = RMConfigurationManager()

        @JvmStatic
        fun getInstance(): RMConfigurationManager = instance
    }
}
