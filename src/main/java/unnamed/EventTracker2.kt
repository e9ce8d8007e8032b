package unnamed

import android.content.Context
import com.bellalix.template.module.recommend.RecDramaBeanWrapper
import com.bellalix.template.pangrowth.drama.DramaDetailActivity
import org.json.JSONObject

/**
 * Analytics of pages and actions (track / trackEvent / report), and the drama the user watches last in the
 * recommend feed, which [openDrama] opens.
 */
object EventTracker2 {

    private var drama: RecDramaBeanWrapper.RecDramaBean? = null
    private var dramaId: Long = 0L

    /** An [action] on [event]; the optional params are sent when given. */
    @JvmStatic
    @JvmOverloads
    fun track(
        event: String,
        action: String,
        param1: String? = null,
        param2: String? = null,
        param3: String? = null,
        param4: String? = null,
        param5: String? = null,
        param6: String? = null,
        param7: String? = null,
        param8: String? = null
    ) {
        val json = JSONObject().put("action", action)
        listOf(param1, param2, param3, param4, param5, param6, param7, param8).forEachIndexed { i, value ->
            if (value != null) json.put("param" + (i + 1), value)
        }
        Analytics.sendJson(event, json)
    }

    @JvmStatic
    fun trackEvent(event: String, action: String) = track(event, action)

    /** A page report: where ([page], [element]) what happened ([action], [state]). */
    @JvmStatic
    fun report(event: String, page: String, element: String, action: String, state: String) {
        Analytics.sendEvent(event, "page", page, "element", element, "action", action, "state", state)
    }

    @JvmStatic
    fun getDrama(): RecDramaBeanWrapper.RecDramaBean? = drama

    @JvmStatic
    fun setDrama(bean: RecDramaBeanWrapper.RecDramaBean?) {
        drama = bean
    }

    @JvmStatic
    fun setDramaId(id: Long) {
        dramaId = id
    }

    /** Opens the drama watched last in its detail page. */
    @JvmStatic
    fun openDrama(context: Context) {
        val id = if (dramaId > 0) dramaId else (drama?.sourceId ?: 0).toLong()
        if (id > 0) {
            DramaDetailActivity.start(context, id)
        }
    }
}
