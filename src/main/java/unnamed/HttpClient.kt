/*
 * Each Request belongs to one URL and collects headers. When post or get is called, it takes a
 * snapshot of the headers and reads the callback's type argument by reflection, still on the
 * caller's thread. The call then runs on a pooled daemon thread: send does the HTTP exchange, and
 * call turns the status and the envelope into an Outcome. That Outcome is posted to the main
 * Handler, where it becomes exactly one callback. Every failure becomes a Failure rather than a
 * thrown exception.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.telravik.tool.network.response.IResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * HTTP client of the app's backend. Requests run on a worker thread; the answer is the envelope
 * `{"code":0,"msg":"...","data":...}`: `data` is parsed with fastjson into the callback's type argument
 * and handed to [IResponse.onSuccess] on the main thread; a non-2xx status, an envelope code other than 0
 * or a failed call goes to [IResponse.onFailure].
 */
object HttpClient {

    private const val CONNECT_TIMEOUT_MS = 10_000
    private const val READ_TIMEOUT_MS = 15_000

    /**
     * The cached pool starts a thread for each concurrent request and reuses idle ones. Daemon
     * threads do not hold the process open.
     */
    private val worker: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "HttpClient").apply { isDaemon = true }
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(url: String): Request = Request(url)

    @JvmStatic
    fun request(url: String): Request = Request(url)

    /**
     * Requests can only be made through post or request.
     */
    class Request internal constructor(private val url: String) {

        private val headers = LinkedHashMap<String, String>()

        /** A header with an empty name is skipped (HttpURLConnection would reject it). */
        fun addHeader(name: String?, value: String?): Request {
            if (!name.isNullOrEmpty()) {
                // A null value is sent as an empty string, and repeating a name replaces the
                // earlier value.
                headers[name] = value.orEmpty()
            }
            return this
        }

        fun <T> post(body: JsonBody, callback: IResponse<T>) = enqueue("POST", body, callback)

        fun <T> execute(body: JsonBody, callback: IResponse<T>) = post(body, callback)

        fun <T> get(callback: IResponse<T>) = enqueue("GET", null, callback)

        private fun <T> enqueue(method: String, body: JsonBody?, callback: IResponse<T>) {
            // Example: for an anonymous object implementing IResponse<User>, the type is User. If
            // no type argument can be found, Any is used and data arrives as parsed fastjson.
            val type = responseType(callback.javaClass) ?: Any::class.java
            // Copied so that addHeader calls made after queuing do not change a request already in
            // flight.
            val sentHeaders = LinkedHashMap(headers)
            worker.execute {
                val outcome = call(method, sentHeaders, body, type)
                mainHandler.post {
                    @Suppress("UNCHECKED_CAST")
                    when (outcome) {
                        is Outcome.Success -> callback.onSuccess(outcome.data as T)
                        is Outcome.Failure -> callback.onFailure(outcome.code, outcome.msg)
                    }
                }
            }
        }

        private fun call(method: String, sentHeaders: Map<String, String>, body: JsonBody?, type: Type): Outcome =
            try {
                val response = send(url, method, sentHeaders, body)
                val text = String(response.body, Charsets.UTF_8)
                // For a non-2xx status, the message is taken from the body if it parses.
                // Otherwise, e.g. a plain-text 500 gives code "500" with the message "HTTP 500".
                if (response.code !in 200..299) {
                    val msg = runCatching { JSON.parseObject(text)?.getString("msg") }.getOrNull()
                    Outcome.Failure(response.code.toString(), msg ?: "HTTP ${response.code}")
                } else {
                    val envelope = JSON.parseObject(text)
                    // The code is compared as text, so both 0 and "0" count as success. A missing
                    // code, or a null envelope, gives a Failure whose code is null.
                    val code = envelope?.get("code")?.toString()
                    if (envelope == null || code != "0") {
                        Outcome.Failure(code, envelope?.getString("msg"))
                    } else {
                        Outcome.Success(parseData(envelope, type))
                    }
                }
            } catch (e: Exception) {
                // Catches I/O errors, timeouts and JSON errors, including those thrown inside
                // parseData. They are reported with a null code.
                Outcome.Failure(null, e.message ?: e.javaClass.simpleName)
            }
    }

    private sealed class Outcome {
        class Success(val data: Any?) : Outcome()
        class Failure(val code: String?, val msg: String?) : Outcome()
    }

    private fun send(url: String, method: String, headers: Map<String, String>, body: JsonBody?): HttpResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = CONNECT_TIMEOUT_MS
            connection.readTimeout = READ_TIMEOUT_MS
            connection.useCaches = false
            connection.setRequestProperty("Accept", "application/json")
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", body.contentType())
                connection.outputStream.use { it.write(body.toBytes()) }
            }
            val code = connection.responseCode
            // HttpURLConnection throws from inputStream for 4xx and 5xx statuses, so the error
            // stream is read instead. That stream may be null, which gives an empty body.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val bytes = stream?.use { it.readBytes() } ?: ByteArray(0)
            // The status line appears under a null key and is left out. Repeated headers are
            // joined with commas.
            val answerHeaders = connection.headerFields
                .filterKeys { it != null }
                .mapValues { it.value.joinToString(",") }
            return HttpResponse(code, answerHeaders, bytes)
        } finally {
            // Runs on success and on every exception, so the connection is always released.
            connection.disconnect()
        }
    }

    /** `data` of the envelope as [type]: String gets the data's text, Object the parsed JSON, else a fastjson bean. */
    private fun parseData(envelope: JSONObject, type: Type): Any? {
        // A missing or JSON-null data field yields a null success.
        val data = envelope.get("data") ?: return null
        return when {
            // A string is passed through as it is. Other data is serialised: {"a":1} becomes the
            // text {"a":1}.
            type == String::class.java -> data as? String ?: JSON.toJSONString(data)
            type == Any::class.java -> data
            else -> JSON.parseObject<Any>(data as? String ?: JSON.toJSONString(data), type)
        }
    }

    /** The type argument T with which [cls] (or one of its supertypes) implements IResponse<T>. */
    private fun responseType(cls: Class<*>?): Type? {
        // The search ends at Object or at a missing superclass.
        if (cls == null || cls == Any::class.java) return null
        for (type in cls.genericInterfaces) {
            if (type is ParameterizedType && type.rawType == IResponse::class.java) {
                // A wildcard such as "? extends User" resolves to User. A type variable argument
                // gives null.
                return when (val arg = type.actualTypeArguments[0]) {
                    is Class<*>, is ParameterizedType -> arg
                    is WildcardType -> arg.upperBounds.firstOrNull()
                    else -> null
                }
            }
            // An interface that is not IResponse is searched through its raw class, so one that
            // extends IResponse<Foo> still yields Foo.
            val raw = (type as? ParameterizedType)?.rawType ?: type
            responseType(raw as? Class<*>)?.let { return it }
        }
        // The search falls back to the superclass only after every interface has been tried.
        return responseType(cls.superclass)
    }
}
