/*
 * Each page opener builds its URL with AppConfig from a path string resource and passes a title
 * resource to its web Activity. track() sends one Analytics JSON event per call.
 */
package unnamed

import android.app.Activity
import com.bellalix.template.R
import com.bellalix.template.privacy.WebActivity
import com.bellalix.template.privacy.WebTwoActivity
import org.json.JSONObject

/** Opens the legal pages (user agreement, privacy policy) and tracks page actions. */
object PageRouter {

    @JvmStatic
    fun openAgreementPage(activity: Activity) {
        WebActivity.start(activity, AppConfig.url(activity.getString(R.string.shared_a_agreement_path)),
            activity.getString(R.string.shared_a_agreement_title))
    }

    @JvmStatic
    fun openPrivacyPage(activity: Activity) {
        WebTwoActivity.start(activity, AppConfig.url(activity.getString(R.string.shared_a_privacy_path)),
            activity.getString(R.string.shared_a_privacy_title))
    }

    /**
     * JvmOverloads gives Java callers the two- and three-argument forms.
     */
    @JvmStatic
    @JvmOverloads
    fun track(event: String, action: String, label: String? = null, detail: String? = null) {
        // action is always sent, while label and detail are added only when they are non-null. For
        // example, track(e, "open") sends {"action":"open"}.
        val json = JSONObject().put("action", action)
        if (label != null) json.put("label", label)
        if (detail != null) json.put("detail", detail)
        Analytics.sendJson(event, json)
    }
}
