/*
 * Routed fragment that hosts the VideoPlayerEngine video list in its own container and keeps the
 * list's visibility in step with the lifecycle and the user-visible hint. observeData registers a
 * PlayerListener and shows the player through the child fragment manager. onPause hides the list,
 * and onResume shows it only when the last hint was visible and Rom.isHuawei is false. A view
 * cache keyed by id is emptied in onDestroyView.
 */
package com.bradator.roof

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.videostream.VideoPlayerEngine
import com.telravik.variant_playlet.R
import com.telravik.variant_playlet.databinding.FragmentVideoBinding
import com.renrilin.stepward.module.wallpaper.Rom
import unnamed.PlayerConfig
import unnamed.StringDecoder

@Route(path = "/variant/VideoFrg")
class VideoFrg : AbstractFragment<FragmentVideoBinding>() {
    /**
     * The last hint passed to setUserVisibleHint. It stays false until the first hint arrives, so
     * onResume leaves the list hidden before then.
     */
    private var userVisible = false
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoBinding {
        return FragmentVideoBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
    }

    override fun observeData() {
        val config = PlayerConfig.Builder.create().setEnabled(true).setCount(4)
        VideoPlayerEngine.setPlaybackListener(PlayerListener())
        VideoPlayerEngine.showInFragment(childFragmentManager, R.id.fl_fragment, false, PlayerConfig(config))
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerEngine.setListVisible(false)
    }
    override fun onResume() {
        super.onResume()
        if (Rom.isHuawei) {
            VideoPlayerEngine.setListVisible(false)
        } else {
            if (userVisible) VideoPlayerEngine.setListVisible(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        StringDecoder.decode("")
        StringDecoder.decode("") + userVisible
        userVisible = isVisibleToUser
        VideoPlayerEngine.setListVisible(isVisibleToUser)
    }

    val viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // Returns the cached view, or looks it up in the current view and caches it. It returns
        // null and caches nothing when the fragment has no view or the id is absent.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
