package unnamed

import android.content.Context
import android.widget.Toast

/** A toast that is not shown when its text is blank. */
class ToastCompat private constructor(private val toast: Toast?) {

    fun show() {
        toast?.show()
    }

    companion object {
        @JvmStatic
        fun makeText(context: Context, text: String?, duration: Int): ToastCompat =
            ToastCompat(if (text.isNullOrBlank()) null else Toast.makeText(context, text, duration))
    }
}
