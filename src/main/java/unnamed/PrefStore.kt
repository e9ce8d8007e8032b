package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils

/**
 * The app's key-value store: one SharedPreferences file. A getter returns its default when the value under
 * the key has another type (many keys are the same hidden string).
 */
object PrefStore {
    private const val FILE_NAME = "app_prefs"

    private fun prefs(): SharedPreferences = Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private inline fun <T> read(default: T, block: SharedPreferences.() -> T): T =
        try {
            prefs().block()
        } catch (e: ClassCastException) {
            default
        }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun put(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = read(default) { getBoolean(key, default) }

    @JvmStatic
    fun getFlag(key: String): Boolean = getBoolean(key, false)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getLong(key: String): Long = getLongOrDefault(key, 0L)

    @JvmStatic
    fun getLongOrDefault(key: String, default: Long): Long = read(default) { getLong(key, default) }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        prefs().edit().putInt(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = read(default) { getInt(key, default) }

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = read(default) { getString(key, default) ?: default }

    /** Keeps [bean] as its JSON text. */
    @JvmStatic
    fun putBean(key: String, bean: Any?) {
        putString(key, if (bean == null) null else JSON.toJSONString(bean))
    }

    /** The bean kept under [key], or null when there is none or the text is not a [clazz]. */
    @JvmStatic
    fun <T> getBean(key: String, clazz: Class<T>): T? {
        val text = getString(key)
        if (text.isEmpty()) return null
        return try {
            JSON.parseObject(text, clazz)
        } catch (e: RuntimeException) {
            null
        }
    }
}
