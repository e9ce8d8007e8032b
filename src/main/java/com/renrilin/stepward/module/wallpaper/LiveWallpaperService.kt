package com.renrilin.stepward.module.wallpaper

import android.graphics.BitmapFactory
import android.graphics.Color
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import java.io.File

/**
 * The app's live wallpaper (offered by [WallPaperManager]): draws the backdrop that
 * [WallPaperManager.onStoragePermissionGranted] kept, or a plain colour while there is none.
 */
class LiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = BackdropEngine()

    private inner class BackdropEngine : Engine() {
        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {
            val canvas = holder.lockCanvas() ?: return
            val backdrop = BitmapFactory.decodeFile(File(filesDir, WallPaperManager.BACKDROP_FILE).path)
            if (backdrop == null) {
                canvas.drawColor(Color.BLACK)
            } else {
                canvas.drawBitmap(backdrop, null, holder.surfaceFrame, null)
            }
            holder.unlockCanvasAndPost(canvas)
        }
    }
}
