package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Suffix for keys that hold a "done today" state: the local date, e.g. "20240131". */
object KeySuffixProvider {

    @JvmStatic
    fun suffix(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
