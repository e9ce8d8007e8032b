package unnamed

import org.json.JSONObject

/** Analytics: an event (the first value) with its values in order as p1, p2, ... */
object StatReporter {

    @JvmStatic
    fun report(vararg values: Any?) {
        if (values.isEmpty()) return
        val json = JSONObject()
        for (i in 1 until values.size) {
            json.put("p$i", values[i]?.toString() ?: JSONObject.NULL)
        }
        Analytics.sendJson(values[0]?.toString().orEmpty(), json)
    }
}
