package com.bellalix.template.module.recommend

import java.io.Serializable

/** The recommended dramas of the recommend feed, one page each. */
class RecDramaBeanWrapper(var list: List<RecDramaBean> = emptyList()) : Serializable {

    class RecDramaBean : Serializable {
        var sourceId: Int = 0
        var title: String? = null
        var total: Int = 0
        var dramaDesc: String? = null
    }
}
