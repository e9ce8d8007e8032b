package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object ContextChecker {

    /** True when the user lets the app show notifications, so a posted one is really seen. */
    fun areNotificationsEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
