package unnamed

import android.app.Activity
import com.bellalix.template.module.launch.LaunchActivity
import com.elravo.pddact.TransferActivity

/** The app's entry pages, for callers outside the app's screens (home-screen widgets). */
class AppRouter private constructor() {

    companion object {
        val instance: AppRouter by lazy { AppRouter() }
    }

    private val pages = Pages()

    fun pages(): Pages = pages

    /** Callers start the page by its class (`mainPage()::class.java`): each call hands a new, unattached page object. */
    class Pages {
        /** The app's entry: the launch page, which routes on to the main screen. */
        fun mainPage(): Activity = LaunchActivity()

        /** The page that starts the page it is handed. */
        fun containerPage(): Activity = TransferActivity()
    }
}
