package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The app-wide coroutine scope on the main thread. */
object MainScheduler {
    private val scope: CoroutineScope by lazy { MainScope() }

    @JvmStatic
    fun get(): CoroutineScope = scope
}
