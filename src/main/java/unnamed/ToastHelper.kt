/*
 * Toasts always use the application context, so no Activity is held. A call made off the main
 * thread hands the toast to DelayedTasks.post instead of showing it from the calling thread.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/** Short toasts from any thread; a blank text shows no toast. */
object ToastHelper {

    @JvmStatic
    fun show(text: String?) = show(null, text)

    @JvmStatic
    fun show(context: Context?, text: String?) {
        if (text.isNullOrBlank()) return
        val appContext = (context ?: Utils.getApp()).applicationContext
        // A thread without a Looper gets null here and takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
        } else {
            DelayedTasks.post { Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show() }
        }
    }
}
