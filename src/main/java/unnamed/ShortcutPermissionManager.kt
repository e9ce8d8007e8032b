package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutManagerCompat
import com.bellalix.template.R

/** Whether the launcher lets the app pin home-screen shortcuts, and a guide to the app's settings if not. */
object ShortcutPermissionManager {

    val checker = Checker()
    val guide = Guide()

    class Checker {
        private var supported: Boolean? = null

        fun hasPermission(activity: Activity): Boolean =
            supported ?: ShortcutManagerCompat.isRequestPinShortcutSupported(activity)

        /** Reads the launcher's answer ahead of the check (some ROMs answer late). */
        fun prepare(activity: Activity) {
            supported = ShortcutManagerCompat.isRequestPinShortcutSupported(activity)
        }

        /** Runs onGranted when shortcuts are allowed; otherwise shows the guide if asked to. */
        fun request(activity: Activity, showGuide: Boolean, onGranted: () -> Unit) {
            if (hasPermission(activity)) {
                onGranted()
            } else if (showGuide) {
                guide.showGuide(activity, false)
            }
        }
    }

    class Guide {
        /** From the launch page the guide can't be dismissed by a tap outside. */
        fun showGuide(activity: Activity, fromLaunch: Boolean) {
            if (activity.isFinishing || activity.isDestroyed) return
            AlertDialog.Builder(activity)
                .setTitle(R.string.launch_main_shortcut_guide_title)
                .setMessage(R.string.launch_main_shortcut_guide_message)
                .setPositiveButton(R.string.launch_main_shortcut_guide_settings) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.packageName, null))
                    runCatching { activity.startActivity(intent) }
                }
                .setNegativeButton(R.string.launch_main_shortcut_guide_later, null)
                .show()
                .setCanceledOnTouchOutside(!fromLaunch)
        }
    }
}
