package unnamed

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import java.util.UUID

/** Facts of this device. */
object DeviceUtils {
    private const val KEY_INSTALL_ID = "device_install_id"
    private const val BAD_ANDROID_ID = "9774d56d682e549c"

    /** ANDROID_ID; where the device has none, an id made for this install and kept. */
    @JvmStatic
    fun getDeviceId(): String? {
        val androidId = Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty() && androidId != BAD_ANDROID_ID) return androidId
        val kept = PrefStore.getString(KEY_INSTALL_ID)
        if (kept.isNotEmpty()) return kept
        val made = UUID.randomUUID().toString().replace("-", "")
        PrefStore.putString(KEY_INSTALL_ID, made)
        return made
    }

    /** Whether the user has restricted the app's background work (Android 9+). */
    @JvmStatic
    fun isRestricted(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val am = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return am.isBackgroundRestricted
    }

    /** Whether the device was started in safe mode. */
    @JvmStatic
    fun isSafeMode(): Boolean = Utils.getApp().packageManager.isSafeMode

    /** Compact tab bar for narrow screens (smallest width under 360dp). */
    @JvmStatic
    fun isCustomTabStyle(): Boolean = Utils.getApp().resources.configuration.smallestScreenWidthDp in 1 until 360

    /** Compact tab bar for enlarged system fonts. */
    @JvmStatic
    fun isCustomTabStyleAlt(): Boolean = Utils.getApp().resources.configuration.fontScale > 1.15f

    /** Whether the device has a step counter. */
    @JvmStatic
    fun isStepSupported(): Boolean {
        val sm = Utils.getApp().getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return false
        return sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null
    }

    /** Whether the app may count steps (activity recognition granted; no such permission before Android 10). */
    @JvmStatic
    fun isStepEnabled(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return isStepSupported()
        return ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.ACTIVITY_RECOGNITION) ==
            PackageManager.PERMISSION_GRANTED
    }
}
