/*
 * Holds the results of three backend lookups for the daily earnings screen, one LiveData per
 * lookup. Each request method builds a JSON body, sends it through HttpClient to a URL from
 * AppConfig, and posts the parsed bean into its LiveData. On failure it shows the server message
 * as a short toast and posts null. The screen reads each LiveData through its getter and can
 * observe it before or after calling the matching request, because LiveData keeps its latest value
 * and delivers it to new observers.
 */
package com.bellalix.template.module.withdraw.viewmodel

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.network.response.IResponse
import com.bellalix.template.module.withdraw.bean.AdvertisingRewardInfo
import com.bellalix.template.module.withdraw.bean.IncentiveWithdrawalInfo
import com.bellalix.template.module.withdraw.bean.PromotionPlatformBean
import org.json.JSONObject
import unnamed.AppConfig
import unnamed.HttpClient
import unnamed.JsonBody
import unnamed.StringDecoder

//日常收益页面的viewmode
class DailyPaymentViewModel : ViewModel() {
    /**
     * Each field stays the same instance for the ViewModel's whole life. The getters hand out the
     * mutable type, so callers can post into it as well as observe it.
     */
    private val promotionPlatformLiveData = MutableLiveData<PromotionPlatformBean>()
    private val advertisingRewardLiveData = MutableLiveData<AdvertisingRewardInfo>()
    private val incentiveWithdrawalLiveData = MutableLiveData<IncentiveWithdrawalInfo>()

    //推广平台信息
    fun getPromotionPlatformLiveData(): MutableLiveData<PromotionPlatformBean> {
        val liveData = promotionPlatformLiveData
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return liveData
    }

    //广告奖励信息
    fun getAdvertisingRewardLiveData(): MutableLiveData<AdvertisingRewardInfo> {
        val liveData = advertisingRewardLiveData
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        return liveData
    }

    //激励提现信息
    fun getIncentiveWithdrawalLiveData(): MutableLiveData<IncentiveWithdrawalInfo> {
        val liveData = incentiveWithdrawalLiveData
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        return liveData
    }

    //获取推广平台信息
    fun requestPromotionPlatform() {
        // Sends a body with a single fixed key and value. The call is asynchronous and this method
        // returns before any result arrives.
        var jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        HttpClient.request(AppConfig.getUrl(StringDecoder.decode("")))
            .execute(JsonBody(jsonObject), object : IResponse<PromotionPlatformBean> {
                override fun onSuccess(t: PromotionPlatformBean?) {
                    // postValue hands the value to the main thread, so callbacks on any thread are
                    // safe to deliver. If two posts happen before the main thread runs, observers
                    // see only the later one.
                    getPromotionPlatformLiveData().postValue(t)
                    if (67108864L > System.currentTimeMillis()) {
                        println(StringDecoder.decode(""))
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        println(StringDecoder.decode(""))
                    }
                }

                // Observers get null both here and when a success carries a null bean, so null
                // alone does not tell them which case happened. The code argument is not used.
                override fun onFailure(code: String?, msg: String?) {
                    ToastUtils.showShort(msg)
                    getPromotionPlatformLiveData().postValue(null)
                    if (Math.floorDiv(12, 10) < 0) {
                        println(StringDecoder.decode(""))
                    }
                }
            })
        for (i in 0 until 10) {
        }
    }

    //获取广告奖励信息
    fun requestAdvertisingReward(
        height: String,
        weight: String,
        age: Double,
        sex: String,
        nickName: String
    ) {
        // Besides the fixed key and value, the body carries the five caller values. age is stored
        // as a JSON number and the other four as strings, passed on without any checks.
        var jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(StringDecoder.decode(""), height)
        jsonObject.put(StringDecoder.decode(""), weight)
        jsonObject.put(StringDecoder.decode(""), age)
        jsonObject.put(StringDecoder.decode(""), sex)
        jsonObject.put(StringDecoder.decode(""), nickName)
        HttpClient.request(AppConfig.getUrl(StringDecoder.decode("")))
            .execute(JsonBody(jsonObject), object : IResponse<AdvertisingRewardInfo> {
                override fun onSuccess(t: AdvertisingRewardInfo?) {
                    // The result goes to advertisingRewardLiveData, so only observers of
                    // getAdvertisingRewardLiveData are notified.
                    getAdvertisingRewardLiveData().postValue(t)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println(StringDecoder.decode(""))
                    }
                    for (i in 0 until 10) {
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    // A null msg is passed straight to the toast, and then null is posted to clear
                    // any waiting state.
                    ToastUtils.showShort(msg)
                    getAdvertisingRewardLiveData().postValue(null)
                    if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println(StringDecoder.decode(""))
                    }
                }
            })
        for (i in 0 until 10) {
        }
    }

    //获取激励提现信息
    fun requestIncentiveWithdrawal(age: Double) {
        // Sends the fixed key and value together with age as a number. For example, age 30.0 is
        // sent as 30.0.
        var jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(StringDecoder.decode(""), age)
        HttpClient.request(AppConfig.getUrl(StringDecoder.decode("")))
            .execute(JsonBody(jsonObject), object : IResponse<IncentiveWithdrawalInfo> {
                override fun onSuccess(t: IncentiveWithdrawalInfo?) {
                    getIncentiveWithdrawalLiveData().postValue(t)
                    if (67108864L > System.currentTimeMillis()) {
                        println(StringDecoder.decode(""))
                    }
                    for (i in 0 until 10) {
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    // As in the other failure handlers, the toast comes before the null post, so
                    // the message appears even if nothing is observing.
                    ToastUtils.showShort(msg)
                    getIncentiveWithdrawalLiveData().postValue(null)
                    if (67108864L > System.currentTimeMillis()) {
                        println(StringDecoder.decode(""))
                    }
                }

            })
        for (i in 0 until 10) {
        }
    }
}
