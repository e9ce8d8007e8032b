/*
 * Lists, once per process, the manifest receivers that carry app-widget provider metadata, keyed
 * by class name and mapped to their label.
 */
package unnamed

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/** Components the app declares in its manifest. */
class ActivityRegistry private constructor() {

    companion object {
        private const val WIDGET_PROVIDER_META = "android.appwidget.provider"

        val instance: ActivityRegistry by lazy { ActivityRegistry() }
    }

    /**
     * Loaded on the first widgetMap call and never refreshed afterwards.
     */
    private val widgets: Map<String, Any?> by lazy { loadWidgets() }

    /** Home-screen widget providers of the app: class name -> label. */
    fun widgetMap(): Map<String, Any?> = widgets

    private fun loadWidgets(): Map<String, Any?> {
        val app = Utils.getApp()
        val pm = app.packageManager
        // GET_META_DATA is needed for metaData below to be filled; when the package has no
        // receivers, the result is an empty map.
        val receivers = pm.getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS or PackageManager.GET_META_DATA).receivers
            ?: return emptyMap()
        return receivers.filter { it.metaData?.containsKey(WIDGET_PROVIDER_META) == true }
            .associate { it.name to it.loadLabel(pm).toString() }
    }
}
