package unnamed

import androidx.fragment.app.Fragment
import java.util.ServiceLoader

/** Tabs a host module provides (ids 323 and 324), found as a [TabService] through ServiceLoader. */
object TabServiceProvider {

    interface TabService {
        fun createPrimaryTabFragment(): Fragment?
        fun createSecondaryTabFragment(): Fragment?
    }

    private val service: TabService? by lazy {
        runCatching { ServiceLoader.load(TabService::class.java).firstOrNull() }.getOrNull()
    }

    @JvmStatic
    fun getTabService(): TabService? = service
}
