package com.elravo.yangwang

import com.alibaba.fastjson.JSONObject
import com.elravo.yangwang.bean.YangWang
import com.renrilin.stepward.module.wallpaper.Timer
import com.telravik.tool.network.response.IResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import unnamed.AppConfig
import unnamed.HttpClient

/** Ad placement configs fetched from the backend, one per position key. */
object YangWangManager {

    private const val KEY_CONFIGS = "yangWangConfigs"

    @Volatile
    private var configs: List<YangWang> = emptyList()

    private val sceneScope = MainScope()
    private var sceneJob: Job? = null

    /** Fetches the configs; [onLoaded] runs (on the main thread) whether the fetch worked or not. */
    fun loadConfig(onLoaded: () -> Unit) {
        HttpClient.request(AppConfig.url("")).get(object : IResponse<JSONObject> {
            override fun onSuccess(t: JSONObject?) {
                runCatching { t?.getJSONArray(KEY_CONFIGS)?.toJavaList(YangWang::class.java) }
                    .getOrNull()
                    ?.let { configs = it.filterNotNull() }
                onLoaded()
            }

            override fun onFailure(code: String?, msg: String?) {
                onLoaded()
            }
        })
    }

    /** The config of a position, or null when none was loaded for it. */
    fun getConfig(position: String): YangWang? = configs.firstOrNull { it.position == position }

    fun getYangWang(position: String): YangWang? = getConfig(position)

    /**
     * Counts down the seconds of the scene [sceneCode] (a tick per second, on the main thread), then
     * calls [onFinish]. A new request replaces the running one.
     */
    fun requestScene(sceneCode: String, onTick: (Int) -> Unit, onFinish: () -> Unit) {
        val scene = configs.asSequence()
            .flatMap { sequenceOf(it) + (it.overLapList ?: emptyList()).asSequence() }
            .firstOrNull { it.sceneCode == sceneCode }
        sceneJob?.cancel()
        sceneJob = Timer.countDown(scene?.voluntarilySecs ?: 0, sceneScope, onTick = onTick, onFinish = onFinish)
    }
}
