/*
 * Holds a withdraw-page ViewModel that sends HTTP requests through HttpClient and passes each
 * parsed reply to the UI through its own LiveData channel. Every fetch method builds a URL with
 * AppConfig.url and, for POSTs, a JSONObject body. It then registers an IResponse callback that
 * posts either the result or null, so observers must handle null as "no data or failed". Some
 * callbacks also update shared state outside the ViewModel (AdSettings, PrefStore, local
 * notifications) before posting. The alias functions at the end route page calls onto these same
 * methods and channels.
 */
package com.bellalix.template.module.withdraw.viewmodel

import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.bellalix.template.application.PlayLetApplication
import com.bellalix.template.lpush.LocalNotificationNew
import com.bellalix.template.module.withdraw.bean.DramaUserInfo
import com.bellalix.template.module.withdraw.bean.EarnSpeedupInfo
import com.bellalix.template.module.withdraw.bean.PromotionPlatformInfo
import com.bellalix.template.module.withdraw.bean.WithDrawListInfo
import com.bellalix.template.module.withdraw.bean.WithDrawListInfoOld
import com.bellalix.template.module.withdraw.bean.WithDrawResultInfo
import com.bellalix.template.utils.LiveDataBusX
import com.tools.base.wechat.vm.WeChatLoginViewModel

import unnamed.JsonBody
import unnamed.PrefStore
import unnamed.HttpClient
import unnamed.AppConfig
import unnamed.FeatureFlags
import unnamed.AdSettings
import unnamed.AppHolder
import unnamed.StringDecoder
import unnamed.AdResultInfo

import org.json.JSONObject

/**
 * 提现页 ViewModel：
 * - 拉取用户资料（余额等）
 * - 拉取提现列表与提现结果
 * - 拉取平台配置（开关）
 * - 加速 / 红包奖励接口
 *
 * 所有对外暴露的状态通过 LiveData 发射，供页面 UI 订阅。
 */
class WithDrawViewModel : ViewModel() {
    // 用户资料（含余额/金额等），用于更新顶部金额展示
    private val _liveUserInfo = MutableLiveData<DramaUserInfo>()
    /**
     * Returns the backing MutableLiveData itself rather than a read-only view, so observers
     * receive every postValue made by fetchUserInfo, including null on failure.
     */
    val liveUserInfo: MutableLiveData<DramaUserInfo> get() = _liveUserInfo

    // 加速接口 fetchEarnSpeedup 的结果
    private val _liveEarnSepedupInfo = MutableLiveData<EarnSpeedupInfo>()
    /**
     * Filled only by fetchEarnSpeedup; a null value means either a failed request or an empty
     * reply.
     */
    val liveEarnSpeedUpInfo: MutableLiveData<EarnSpeedupInfo> get() = _liveEarnSepedupInfo

    // 红包金额事件，总线形式方便跨页面订阅
    val liveRedPacketBus = LiveDataBusX.BusMutiableLiveData<Double>()

    // getEarnSpeedupInfo 拉取的加速配置
    private val liveEarnSepedupTaskInfo = MutableLiveData<EarnSpeedupInfo>()
    /**
     * Filled only by getEarnSpeedupInfo, which is kept apart from the cash channel so a config
     * fetch never overwrites a reward result.
     */
    val liveEarnSpeedUpTaskInfo: MutableLiveData<EarnSpeedupInfo> get() = liveEarnSepedupTaskInfo

    // 新版提现列表
    private val liveWithDrawList = MutableLiveData<WithDrawListInfo>()
    /**
     * Filled by fetchWithDrawList; null means no reply or a failed request, while an absent token
     * leaves the previous value in place.
     */
    val liveWithDrawListInfo: MutableLiveData<WithDrawListInfo> get() = liveWithDrawList

    // 旧版提现列表
    private val _liveWithDrawListInfoOld = MutableLiveData<WithDrawListInfoOld>()
    /**
     * Filled by fetchWithDrawListOld, whose logic mirrors the new-list fetch but parses into
     * WithDrawListInfoOld.
     */
    val liveWithDrawListInfoOld: MutableLiveData<WithDrawListInfoOld> get() = _liveWithDrawListInfoOld

    // 提现结果
    val liveWithDrawResultInfo: MutableLiveData<WithDrawResultInfo> get() = liveDataWithDrawResult

    // fetchTaskSpeedup 与 fetchCashSpeedup 共用的结果通道
    private val liveDataEarnSpeedupInfoCash = MutableLiveData<EarnSpeedupInfo>()
    /**
     * fetchTaskSpeedup, fetchCashSpeedup and the getSpeedupInfo alias all use this one instance,
     * so an observer cannot tell which request produced a given value.
     */
    val liveEarnSpeedupInfoCash: MutableLiveData<EarnSpeedupInfo> get() = liveDataEarnSpeedupInfoCash

    // 平台配置开关
    private val switchData = MutableLiveData<Boolean>()
    /**
     * Posted by fetchPromotionConfig; getRewardedState returns this same instance.
     */
    fun getSwitchData() = switchData

    // 请求公共参数，由 AppConfig 提供，作为请求头传入
    private val commonParamsJson = AppConfig.config(PlayLetApplication.instance().applicationContext)
    /**
     * Computed once when the ViewModel is constructed from the application context, so later
     * changes inside AppConfig are not seen by this instance; only fetchPromotionConfig sends it,
     * as a header string.
     */
    val commonParams get() = commonParamsJson

    /**
     * 拉取平台配置：
     * 解析返回的 configs，取出开关值发射并写入本地缓存
     */
    fun fetchPromotionConfig(adid: String) {
        val body = JSONObject()
        // adid is appended raw to the end of the decoded base and path, with no encoding applied.
        val url = AppConfig.url(StringDecoder.decode("")) + StringDecoder.decode("") + adid
        // Unlike the other methods, this uses HttpClient.post(url) so that the common-params
        // header can be attached before the JSON body is sent.
        HttpClient.post(url)
            .addHeader(StringDecoder.decode(""), commonParamsJson.toString())
            .post(JsonBody(body), object : IResponse<PromotionPlatformInfo> {
                override fun onSuccess(result: PromotionPlatformInfo?) {
                    // The configs field is itself a JSON string, so it is parsed a second time
                    // with fastjson; only an object result moves on, while null or array results
                    // are ignored.
                    val configs = JSON.parse(result?.configs)
                    if (configs != null && configs is com.alibaba.fastjson.JSONObject) {
                        val show = configs.get(StringDecoder.decode(""))
                        // The value is both posted for live observers and saved to PrefStore, so
                        // later reads without a network call see the last value received.
                        getSwitchData().postValue(show as Boolean)
                        PrefStore.put(StringDecoder.decode(""), show)
                    }
                }

                // On failure nothing is posted, so switchData keeps whatever value it held before.
                override fun onFailure(code: String?, msg: String?) {
                }
            })
    }

    /**
     * 拉取用户资料，并：
     * 1）同步签到、赚钱类型、金额、下次提现信息到 AdSettings；
     * 2）通过 LiveData 发射结果，回调可选。
     */
    fun fetchUserInfo(
        user: ((info: DramaUserInfo?) -> Unit)? = null
    ) {
        // With no token the method returns without posting and without calling the user callback,
        // so a caller waiting on that callback gets no reply at all.
        if (AppConfig.token().isNullOrEmpty()) {
            return
        }
        val url = AppConfig.url(StringDecoder.decode(""))
        HttpClient.request(url)
            .get(object : IResponse<DramaUserInfo> {
                override fun onSuccess(result: DramaUserInfo?) {
                    // A null result is handled the same way as a failure: post null and pass null
                    // to the callback.
                    if (result == null) {
                        _liveUserInfo.postValue(null)
                        user?.invoke(null)
                        return
                    }
                    // AdSettings is written before the post, so observers that read AdSettings
                    // when the LiveData fires already see the new sign, earn type, amount and
                    // next-withdraw values.
                    AdSettings.setCanSign(result.isCanSign)
                    AdSettings.setEarnType(result.earnType)
                    AdSettings.setAmount(result.amount.toDouble())
                    AdSettings.setNextWithdraw(result.nextWithdraw)
                    AdSettings.setEarnType(result.earnType)
                    _liveUserInfo.postValue(result)
                    user?.invoke(result)
                }

                override fun onFailure(code: String?, msg: String?) {
                    _liveUserInfo.postValue(null)
                    user?.invoke(null)
                }
            })
    }

    /**
     * Sends the ad result with a multiplier count and a multiplier that defaults to 4; a null args
     * returns early and posts nothing, so the observer is not told.
     */
    fun fetchEarnSpeedup(args: AdResultInfo?, adMultpleCount: String, multple: Int = 4) {
        // 构造 JSON 请求体
        if (args == null) {
            return
        }
        // The four ad identifiers come straight from args, and adMultpleCount and multple are
        // added as given.
        val body = JSONObject().apply {
            put(StringDecoder.decode(""), args.adId)
            put(StringDecoder.decode(""), args.requestId)
            put(StringDecoder.decode(""), args.positionId)
            put(StringDecoder.decode(""), args.sessionId)
            put(StringDecoder.decode(""), adMultpleCount)
            put(StringDecoder.decode(""), multple)
        }
        val url = AppConfig.url(StringDecoder.decode(""))
        HttpClient.request(url)
            .post(JsonBody(body), object : IResponse<EarnSpeedupInfo> {
                // Both branches post result unchanged, so null and non-null values reach the same
                // observer.
                override fun onSuccess(result: EarnSpeedupInfo?) {
                    if (result == null) {
                        _liveEarnSepedupInfo.postValue(null)
                    } else {
                        _liveEarnSepedupInfo.postValue(result)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    _liveEarnSepedupInfo.postValue(null)
                }
            })
    }

    /**
     * Same body as fetchCashSpeedup, but on success it clears only one PrefStore flag before
     * posting to the shared cash channel.
     */
    fun fetchTaskSpeedup(args: AdResultInfo?) {
        // 构造 JSON 请求体
        if (args == null) {
            return
        }
        val body = JSONObject().apply {
            put(StringDecoder.decode(""), args.adId)
            put(StringDecoder.decode(""), args.requestId)
            put(StringDecoder.decode(""), args.positionId)
            put(StringDecoder.decode(""), args.sessionId)
        }
        val url = AppConfig.url(StringDecoder.decode(""))
        HttpClient.request(url)
            .post(JsonBody(body), object : IResponse<EarnSpeedupInfo> {
                override fun onSuccess(result: EarnSpeedupInfo?) {
                    // The flag is set to false on any success reply, even a null result, and
                    // before observers are notified.
                    PrefStore.put(StringDecoder.decode(""), false)
                    if (result == null) {
                        liveDataEarnSpeedupInfoCash.postValue(null)
                    } else {
                        liveDataEarnSpeedupInfoCash.postValue(result)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    liveDataEarnSpeedupInfoCash.postValue(null)
                }
            })
    }

    /**
     * Shares the request shape of fetchTaskSpeedup but clears two PrefStore flags on success;
     * reportReward calls this method.
     */
    fun fetchCashSpeedup(args: AdResultInfo?) {
        // 构造 JSON 请求体
        if (args == null) {
            return
        }
        val body = JSONObject().apply {
            put(StringDecoder.decode(""), args.adId)
            put(StringDecoder.decode(""), args.requestId)
            put(StringDecoder.decode(""), args.positionId)
            put(StringDecoder.decode(""), args.sessionId)
        }
        val url = AppConfig.url(StringDecoder.decode(""))
        HttpClient.request(url)
            .post(JsonBody(body), object : IResponse<EarnSpeedupInfo> {
                override fun onSuccess(result: EarnSpeedupInfo?) {
                    // Both writes happen before the post, so an observer reading these keys sees
                    // them already set to false.
                    PrefStore.put(StringDecoder.decode(""), false)
                    PrefStore.put(StringDecoder.decode(""), false)
                    if (result == null) {
                        liveDataEarnSpeedupInfoCash.postValue(null)
                    } else {
                        liveDataEarnSpeedupInfoCash.postValue(result)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    liveDataEarnSpeedupInfoCash.postValue(null)
                }
            })
    }

    /**
     * 领取红包奖励，结果中的红包金额通过 liveRedPacketBus 发出
     */
    fun fetchRedPacket(actionCode: String, multiple: Int) {
        // Only actionCode and multiple vary per call; the other four body entries are fixed
        // values.
        val body = JSONObject()
        body.put(StringDecoder.decode(""), "")
        body.put(StringDecoder.decode(""), StringDecoder.decode(""))
        body.put(StringDecoder.decode(""), "")
        body.put(StringDecoder.decode(""), "")
        body.put(StringDecoder.decode(""), actionCode)
        body.put(StringDecoder.decode(""), multiple)
        val url = AppConfig.url(StringDecoder.decode(""))
        HttpClient.request(url)
            .post(JsonBody(body), object : IResponse<EarnSpeedupInfo> {
                // The safe call posts null when result is null, which looks the same to observers
                // as a failed request.
                override fun onSuccess(result: EarnSpeedupInfo?) {
                    // 发送广播事件
                    liveRedPacketBus.postValue(result?.rewardRedpacket)
                }

                override fun onFailure(code: String?, msg: String?) {
                    liveRedPacketBus.postValue(null)
                }
            })
    }
    /**
     * 拉取加速配置
     */
    fun getEarnSpeedupInfo() {
        // A GET with no body, so the reply depends only on the URL and on whatever HttpClient adds
        // itself.
        val url = AppConfig.url(StringDecoder.decode(""))
        HttpClient.request(url)
            .get(object : IResponse<EarnSpeedupInfo> {
                override fun onSuccess(result: EarnSpeedupInfo?) {
                    if (result == null) {
                        liveEarnSepedupTaskInfo.postValue(null)
                    } else {
                        liveEarnSepedupTaskInfo.postValue(result)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    liveEarnSepedupTaskInfo.postValue(null)
                }
            })
    }

    // ------------------- Withdraw 相关 -------------------
    private val liveDataWithDrawResult = MutableLiveData<WithDrawResultInfo>()

    /**
     * 提现请求
     * @param withdrawId 提现档位/记录 ID
     * @param reward_type 未使用，请求中固定传 3
     */
    fun fetchWithDrawResult(withdrawId: Int, reward_type: Int) {
        // The body holds withdrawId and the constant 3; the reward_type argument is never read.
        val body = JSONObject()
        body.put(StringDecoder.decode(""), withdrawId)
        body.put(StringDecoder.decode(""), 3)
        val url = AppConfig.url(StringDecoder.decode(""))
        HttpClient.request(url)
            .post(JsonBody(body), object : IResponse<WithDrawResultInfo> {
                override fun onSuccess(result: WithDrawResultInfo?) {
                    if (result == null) {
                        liveDataWithDrawResult.postValue(null)
                    } else {
                        liveDataWithDrawResult.postValue(result)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    // The toast appears only in debug builds and only when msg has text; null is
                    // still posted in every case, so the UI must treat null as failure.
                    if (!msg.isNullOrEmpty() && FeatureFlags.isDebug()) {
                        Toast.makeText(AppHolder.current().context, StringDecoder.decode("") + msg, Toast.LENGTH_SHORT).show()
                    }
                    liveDataWithDrawResult.postValue(null)
                }
            })
    }

    /**
     * 提现列表（新版）：拉取后根据首个档位是否已提现触发本地通知，并分发更新
     */
    fun fetchWithDrawList() {
        // As in fetchUserInfo, a missing token skips the request and posts nothing.
        val token = AppConfig.token()
        if (token.isNullOrEmpty()) {
            return
        }

        val url = AppConfig.url(StringDecoder.decode(""))
        HttpClient.request(url)
            .get(object : IResponse<WithDrawListInfo> {
                override fun onSuccess(result: WithDrawListInfo?) {
                    if (result == null) {
                        liveWithDrawList.postValue(null)
                        return
                    }
                    // Only the first tier is checked; an empty levelWithdrawConfig skips the
                    // notification step but still posts the result.
                    if (result.levelWithdrawConfig.isNotEmpty()) {
                        val withdrawn = result.levelWithdrawConfig.get(0).withdrawn
                        // A new WeChatLoginViewModel is created from the application on each reply
                        // just to check login state, and the notification fires only when the user
                        // is logged in.
                        if (WeChatLoginViewModel(AppHolder.current().application()).isLoggedIn()) {
                            if (withdrawn) {
                                LocalNotificationNew.trigger("")
                            } else {
                                LocalNotificationNew.trigger("")
                            }
                        }
                    }
                    // The result is posted whatever happened with the notification.
                    liveWithDrawList.postValue(result)
                }

                override fun onFailure(code: String?, msg: String?) {
                    liveWithDrawList.postValue(null)
                }
            })
    }

    /**
     * 提现列表（旧版）：拉取后根据首个档位是否已提现触发本地通知，并分发更新
     */
    fun fetchWithDrawListOld() {
        // Same flow as fetchWithDrawList, but it parses the old response type and posts to the
        // old-list channel.
        val token = AppConfig.token()
        if (token.isNullOrEmpty()) {
            return
        }

        val url = AppConfig.url(StringDecoder.decode(""))
        HttpClient.request(url)
            .get(object : IResponse<WithDrawListInfoOld> {
                override fun onSuccess(result: WithDrawListInfoOld?) {
                    if (result == null) {
                        _liveWithDrawListInfoOld.postValue(null)
                        return
                    }
                    if (result.levelWithdrawConfig.isNotEmpty()) {
                        val withdrawn = result.levelWithdrawConfig.get(0).withdrawn
                        if (WeChatLoginViewModel(AppHolder.current().application()).isLoggedIn()) {
                            if (withdrawn) {
                                LocalNotificationNew.trigger("")
                            } else {
                                LocalNotificationNew.trigger("")
                            }
                        }
                    }
                    _liveWithDrawListInfoOld.postValue(result)
                }

                override fun onFailure(code: String?, msg: String?) {
                    _liveWithDrawListInfoOld.postValue(null)
                }
            })
    }

    // Names the pages call (RecommendInnerFragmentBGroup, RedPacketActivityC)
    fun loadUserInfo() = fetchUserInfo()
    /**
     * Returns the same instance as liveUserInfo, so pages using either name observe the same data.
     */
    fun userInfoData() = liveUserInfo
    /**
     * Results arrive through rewardData, not through any return value.
     */
    fun reportWatch(actionCode: String, multiple: Int) = fetchRedPacket(actionCode, multiple)
    /**
     * Hands out the bus LiveData that fetchRedPacket posts the reward amount to, or null on
     * failure.
     */
    fun rewardData() = liveRedPacketBus
    /**
     * loadSpeedupConfig fetches the promotion switch, and its value arrives through
     * getRewardedState.
     */
    fun loadSpeedupConfig(adid: String) = fetchPromotionConfig(adid)
    /**
     * Returns switchData, the channel loadSpeedupConfig fills.
     */
    fun getRewardedState() = getSwitchData()
    /**
     * Runs fetchCashSpeedup, which clears its two PrefStore flags on success.
     */
    fun reportReward(args: AdResultInfo?) = fetchCashSpeedup(args)
    /**
     * This channel is also fed by fetchTaskSpeedup, so observers here can see results from either
     * request.
     */
    fun getSpeedupInfo() = liveEarnSpeedupInfoCash

}
