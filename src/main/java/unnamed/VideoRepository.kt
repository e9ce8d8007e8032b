package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import org.json.JSONObject

/**
 * Backend source of the video feed. The answer's `data.videoPage` is the page of videos as the backend
 * sends it (Base64 of the encrypted, URL-encoded PageInfoBean JSON); it is handed on as it came.
 */
object VideoRepository {

    private const val KEY_VIDEO_PAGE = "videoPage"
    private const val KEY_PAGE = "page"

    @JvmStatic
    fun requestVideoPage(callback: IResponse<String>, page: Int) {
        val body = JSONObject().put(KEY_PAGE, page)
        HttpClient.request(AppConfig.url(StringDecoder.decode("")))
            .post(JsonBody(body), object : IResponse<String> {
                override fun onSuccess(data: String?) {
                    val videoPage = runCatching { JSON.parseObject(data)?.getString(KEY_VIDEO_PAGE) }.getOrNull()
                    if (videoPage.isNullOrEmpty()) {
                        callback.onFailure(null, "no $KEY_VIDEO_PAGE in the answer")
                    } else {
                        callback.onSuccess(videoPage)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    callback.onFailure(code, msg)
                }
            })
    }
}
