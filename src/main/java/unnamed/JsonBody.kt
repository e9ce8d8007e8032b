/*
 * Holds a JSONObject; HttpClient writes its UTF-8 bytes as the request body under the JSON content
 * type.
 */
package unnamed

import org.json.JSONObject

/** A JSON request body for [HttpClient]. */
class JsonBody(private val json: JSONObject) {

    fun contentType(): String = "application/json; charset=utf-8"

    fun toBytes(): ByteArray = json.toString().toByteArray(Charsets.UTF_8)

    override fun toString(): String = json.toString()
}
