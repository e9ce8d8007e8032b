package com.bellalix.template.module.drama.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellalix.template.bean.DramaTabDramaBean
import unnamed.DramaHistoryCache

/**
 * Data of the drama home: the latest watched dramas. loadData() reads them from the watch history into the
 * process-wide cache, so the drama home has them at hand when it opens (LaunchActivity prefetches).
 */
class DramaHomeInnerViewModel : ViewModel() {

    val history: LiveData<List<DramaTabDramaBean>> get() = cache

    fun loadData() {
        cache.value = DramaHistoryCache.loadLatestBeans()
    }

    companion object {
        /** The drama-home cache filled by loadData(), shared by every instance. */
        private val cache = MutableLiveData<List<DramaTabDramaBean>>(emptyList())
    }
}
