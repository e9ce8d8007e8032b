/*
 * Fetches pages of videos from VideoRepository, decrypts and URL-decodes each response, parses it
 * into a PageInfoBean and publishes its records through liveData. Both loaders share one page
 * counter, starting at 1, which advances only after a response parses. Failures and unparsable
 * responses publish an empty list, so observers see the same result for an error as for an empty
 * page.
 */
package com.telravik.tool.videostream.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.videostream.bean.PageInfoBean
import com.telravik.tool.videostream.bean.VideoBean
import com.xiang.yun.encode.EncodeUtils
import java.net.URLDecoder
import unnamed.VideoRepository

class VideoViewModel : ViewModel() {
    private var page = 1
    private val videoLiveData = MutableLiveData<List<VideoBean>>()
    val liveData: LiveData<List<VideoBean>> = videoLiveData

    fun loadNextPage() {
        VideoRepository.requestVideoPage(object : IResponse<String> {
            override fun onSuccess(s: String?) {
                // A null body returns without posting, so observers get no update in that case.
                s ?: return
                val value = URLDecoder.decode(EncodeUtils.decryptByPublic(s))
                try {
                    val ret = JSON.parseObject(value, PageInfoBean::class.java)
                    // A failed request leaves the counter unchanged, so the next call asks for the
                    // same page.
                    page++
                    videoLiveData.postValue(ret.getRecords())
                } catch (e: Exception) {
                    videoLiveData.postValue(ArrayList())
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                videoLiveData.postValue(ArrayList())
            }

        }, page)
    }

    /**
     * Example: loadPage(3) requests page 3 and, if the response parses, leaves the counter at 4,
     * so loadNextPage then fetches page 4.
     */
    fun loadPage(page: Int) {
        this.page = page
        VideoRepository.requestVideoPage(object : IResponse<String> {
            override fun onSuccess(s: String?) {
                s ?: return
                val value = URLDecoder.decode(EncodeUtils.decryptByPublic(s))
                try {
                    val ret = JSON.parseObject(value, PageInfoBean::class.java)
                    // The qualifier is needed because the parameter page shadows the property.
                    this@VideoViewModel.page++
                    videoLiveData.postValue(ret.getRecords())
                } catch (e: Exception) {
                    videoLiveData.postValue(ArrayList())
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                videoLiveData.postValue(ArrayList())
            }

        }, page)
    }


}
