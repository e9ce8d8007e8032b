/*
 * fetchTabs sends a GET request and parses the answer with fastjson. Each answer ends in a call to
 * either onSuccess or onError.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.tools.base.bean.MainTabBean

/** The main screen's tab list from the backend (`data.tabs`). */
class TabRepository {

    fun fetchTabs(onSuccess: (List<MainTabBean>?) -> Unit, onError: (String?) -> Unit) {
        HttpClient.request(AppConfig.url(StringDecoder.decode("")))
            .get(object : IResponse<String> {
                override fun onSuccess(t: String?) {
                    val tabs = runCatching {
                        // A missing tabs key gives a null list through onSuccess, not an error.
                        // Only an exception thrown while parsing goes to onError.
                        JSON.parseObject(t)?.getJSONArray(KEY_TABS)?.toJavaList(MainTabBean::class.java)
                    }
                    if (tabs.isSuccess) {
                        onSuccess(tabs.getOrNull())
                    } else {
                        onError(tabs.exceptionOrNull()?.message)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    // The message is preferred, and the code is passed instead when the message is
                    // null.
                    onError(msg ?: code)
                }
            })
    }

    private companion object {
        const val KEY_TABS = "tabs"
    }
}
