package unnamed

import android.Manifest
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/**
 * The "sensitive" device-info permission (phone state): allow() is true once the user has granted it and its
 * grant has not been acted on yet; onAllowed() records that it has been acted on.
 */
object SensitivePermissionManager {
    private var handled = false

    fun allow(): Boolean = !handled &&
        ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) ==
        PackageManager.PERMISSION_GRANTED

    fun onAllowed() {
        handled = true
    }
}
