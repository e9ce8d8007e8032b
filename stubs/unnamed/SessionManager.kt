// Stand-in for the session/attribution SDK (that SDK is not served here): starts one session per process and
// reports the intents that opened the app to the analytics stand-in EventSender.
package unnamed

import android.app.Activity
import org.json.JSONObject
import java.util.UUID

object SessionManager {
    private var sessionId: String? = null

    fun init(activity: Activity) {
        if (!SdkInitRecord.start("session", activity.packageName)) return
        sessionId = UUID.randomUUID().toString()
        EventSender.send("session_start", JSONObject().put("session", sessionId).put("activity", activity.localClassName))
    }

    fun handleIntent(activity: Activity) {
        val intent = activity.intent ?: return
        val json = JSONObject()
            .put("session", sessionId ?: "")
            .put("activity", activity.localClassName)
            .put("action", intent.action ?: "")
            .put("data", intent.dataString ?: "")
            .put("extras", intent.extras?.size() ?: 0)
        EventSender.send("session_intent", json)
    }
}
