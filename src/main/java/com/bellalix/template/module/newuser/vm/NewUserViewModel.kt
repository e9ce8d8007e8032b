package com.bellalix.template.module.newuser.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellalix.template.notify.bean.GuideRewardInfo
import com.telravik.tool.network.response.IResponse
import unnamed.AppConfig
import unnamed.HttpClient
import unnamed.StringDecoder

/** New-user state from the backend (the guide-reward info): a user the backend marks as new gets the guide. */
class NewUserViewModel : ViewModel() {

    val guideInfo = MutableLiveData<GuideRewardInfo?>()

    /** Asks the backend; answers false when the backend can't be reached. */
    fun checkNewUser(onResult: (Boolean) -> Unit) {
        HttpClient.request(AppConfig.url(StringDecoder.decode("")))
            .get(object : IResponse<GuideRewardInfo> {
                override fun onSuccess(result: GuideRewardInfo?) {
                    guideInfo.value = result
                    onResult(result != null && !result.notNew())
                }

                override fun onFailure(code: String?, msg: String?) {
                    guideInfo.value = null
                    onResult(false)
                }
            })
    }
}
