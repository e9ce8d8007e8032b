package com.renrilin.stepward.module.wallpaper

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.service.wallpaper.WallpaperService
import com.blankj.utilcode.util.Utils
import java.io.File
import unnamed.PrefStore

/**
 * The app's live wallpaper: whether it is active, and offering it (once) through the system's live-wallpaper
 * chooser. The offer needs a wallpaper service of this package, bound with BIND_WALLPAPER.
 */
object WallPaperManager {
    private const val KEY_OFFER_COUNT = "wallpaper_offer_count"
    private const val MAX_OFFERS = 1
    const val BACKDROP_FILE = "wallpaper_backdrop.png"

    private var service: ServiceInfo? = null

    @JvmStatic
    fun isLiveWallpaperActive(context: Context): Boolean {
        val info = runCatching { WallpaperManager.getInstance(context).wallpaperInfo }.getOrNull() ?: return false
        return info.packageName == context.packageName
    }

    fun isWallpaperSet(): Boolean = isLiveWallpaperActive(Utils.getApp())

    /** The package has a live-wallpaper service that the system may bind. */
    fun hasPackagePermission(): Boolean = wallpaperService()?.permission == Manifest.permission.BIND_WALLPAPER

    /** Looks up this package's live-wallpaper service. */
    fun prepare() {
        service = findService(Utils.getApp())
    }

    fun shouldSkipRequest(): Boolean =
        !hasPackagePermission() || isWallpaperSet() || PrefStore.getInt(KEY_OFFER_COUNT, 0) >= MAX_OFFERS

    /** Opens the system chooser preset to this app's live wallpaper; the answer comes to onActivityResult. */
    @JvmStatic
    fun requestSetWallpaper(activity: Activity, requestCode: Int) {
        val info = wallpaperService() ?: throw ActivityNotFoundException("no live wallpaper in this package")
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(info.packageName, info.name))
        activity.startActivityForResult(intent, requestCode)
        PrefStore.putInt(KEY_OFFER_COUNT, PrefStore.getInt(KEY_OFFER_COUNT, 0) + 1)
    }

    /** With storage access the current system wallpaper is kept as the live wallpaper's backdrop. */
    @JvmStatic
    fun onStoragePermissionGranted(activity: Activity) {
        val context = activity.applicationContext
        Thread {
            runCatching {
                val bitmap = (WallpaperManager.getInstance(context).drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    File(context.filesDir, BACKDROP_FILE).outputStream().use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                }
            }
        }.start()
    }

    private fun wallpaperService(): ServiceInfo? = service ?: findService(Utils.getApp()).also { service = it }

    private fun findService(context: Context): ServiceInfo? {
        val intent = Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.packageName)
        return runCatching { context.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo }
            .getOrNull()
    }
}
