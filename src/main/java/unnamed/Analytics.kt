/*
 * Turns events into JSON and passes them to EventSender, and keeps a current id that callers set
 * and read. The name constants in the nested interfaces are built through StringDecoder once, when
 * each holding object is first used.
 */
package unnamed

import kotlin.jvm.JvmStatic
import org.json.JSONObject

object Analytics {
    @JvmField
    val NAME = StringDecoder.decode("")

    private var currentId: String = StringDecoder.decode("")

    /**
     * Hands the event and json to EventSender unchanged; json may be null.
     */
    @JvmStatic
    fun sendJson(event: String, json: JSONObject?) {

        StringDecoder.decode("")
        StringBuilder(event)
                .append(StringDecoder.decode(""))
                .append(json?.toString())
                .toString()

        EventSender.send(event, json)
    }

    /**
     * Takes alternating keys and values, so sendEvent("e", "a", "1", "b") sends {"a":"1","b":""}.
     */
    @JvmStatic
    fun sendEvent(event: String, vararg kvs: String) {
        val keyValues = mutableListOf(*kvs)
        // An odd count gets an empty value appended, so the last key is kept and keyValues[i + 1]
        // stays in range.
        if (keyValues.size % 2 != 0) {
            keyValues.add("")
        }
        // A failure while building or sending is swallowed, and that event is lost.
        try {
            val json = JSONObject()
            for (i in 0 until keyValues.size step 2) {
                // A repeated key overwrites its earlier value, so the last pair wins.
                json.put(keyValues[i], keyValues[i + 1])
            }
            sendJson(event, json)
        } catch (e: Exception) {
        }
    }

    /**
     * Declared nullable, though the stored field itself is a non-null String.
     */
    @JvmStatic
    fun getCurrentId(): String? = currentId

    /**
     * Replaces the id that getCurrentId returns; the value is not checked.
     */
    @JvmStatic
    fun setCurrentId(id: String) {
        currentId = id
    }

    /**
     * Keeps its keys in the companion and its values in a nested holder object, which is reachable
     * as holder.
     */
    interface EventNames {
        object EventNamesHolder {
            @JvmField val valueB = StringDecoder.decode("")
            @JvmField val valueC = StringDecoder.decode("")
            @JvmField val valueD = StringDecoder.decode("")
            @JvmField val valueE = StringDecoder.decode("")
            @JvmField val valueF = StringDecoder.decode("")
            @JvmField val valueG = StringDecoder.decode("")
            @JvmField val valueH = StringDecoder.decode("")
            @JvmField val valueI = StringDecoder.decode("")
            @JvmField val valueJ = StringDecoder.decode("")
            @JvmField val valueK = StringDecoder.decode("")
            @JvmField val valueL = StringDecoder.decode("")
            @JvmField val valueM = StringDecoder.decode("")
            @JvmField val valueN = StringDecoder.decode("")
            @JvmField val valueO = StringDecoder.decode("")
            @JvmField val valueP = StringDecoder.decode("")
        }

        companion object {
            @JvmField val holder = EventNamesHolder
            @JvmField val keyB = StringDecoder.decode("")
            @JvmField val keyC = StringDecoder.decode("")
            @JvmField val keyD = StringDecoder.decode("")
            @JvmField val keyE = StringDecoder.decode("")
            @JvmField val keyF = StringDecoder.decode("")
            @JvmField val keyG = StringDecoder.decode("")
            @JvmField val keyH = StringDecoder.decode("")
            @JvmField val keyI = StringDecoder.decode("")
            @JvmField val keyJ = StringDecoder.decode("")
            @JvmField val keyK = StringDecoder.decode("")
            @JvmField val keyL = StringDecoder.decode("")
            @JvmField val keyM = StringDecoder.decode("")
            @JvmField val keyN = StringDecoder.decode("")
            @JvmField val keyO = StringDecoder.decode("")
            @JvmField val keyP = StringDecoder.decode("")
        }
    }

    /**
     * Same key and holder layout as EventNames, with one entry.
     */
    interface StatusNames {
        object StatusNamesHolder {
            @JvmField val valueB = StringDecoder.decode("")
        }

        companion object {
            @JvmField val holder = StatusNamesHolder

            @JvmField val keyB = StringDecoder.decode("")
        }
    }

    interface ResultNames {
        object ResultNamesHolder {
            @JvmField val valueB = StringDecoder.decode("")
            @JvmField val valueC = StringDecoder.decode("")
        }

        companion object {
            @JvmField val holder = ResultNamesHolder

            @JvmField val keyB = StringDecoder.decode("")
            @JvmField val keyC = StringDecoder.decode("")
        }
    }

    /**
     * Same layout again, with six keys and six values.
     */
    interface Params {
        object ParamsExtraHolder {
            @JvmField val valueB = StringDecoder.decode("")
            @JvmField val valueC = StringDecoder.decode("")
            @JvmField val valueD = StringDecoder.decode("")
            @JvmField val valueE = StringDecoder.decode("")
            @JvmField val valueF = StringDecoder.decode("")
            @JvmField val valueG = StringDecoder.decode("")
        }

        companion object {
            @JvmField val holder = ParamsExtraHolder

            @JvmField val keyB = StringDecoder.decode("")
            @JvmField val keyC = StringDecoder.decode("")
            @JvmField val keyD = StringDecoder.decode("")
            @JvmField val keyE = StringDecoder.decode("")
            @JvmField val keyF = StringDecoder.decode("")
            @JvmField val keyG = StringDecoder.decode("")
        }
    }
}
