/*
 * Singleton that fetches the float config with a GET to a backend path and reports the result
 * through a DataCallback.
 */
package unnamed

import com.telravik.tool.network.response.IResponse
import com.xiang.yun.component.beans.JindouFloatConfig

/** Configs the app fetches from its backend on demand. */
class ConfigManager private constructor() {

    /** The floating reward widget's config, fetched anew on each call. */
    fun fetchFloatConfig(callback: DataCallback<JindouFloatConfig>) {
        HttpClient.request(AppConfig.url(StringDecoder.decode("")))
            .get(object : IResponse<JindouFloatConfig> {
                override fun onSuccess(config: JindouFloatConfig?) {
                    // A success with no body still counts as a failure for the caller.
                    if (config == null) {
                        callback.onFail("no float config in the answer")
                    } else {
                        callback.onSuccess(config)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    // The message wins; without one the code is passed, and with neither an empty
                    // string.
                    callback.onFail(msg ?: code.orEmpty())
                }
            })
    }

    companion object {
        /**
         * Created eagerly when the companion loads.
         */
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }
}
