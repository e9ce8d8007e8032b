/*
 * Keeps at most one ExoPlayer per process for a VideoListFragment, tracks which list index it
 * plays, and forwards play, pause, switch and progress events to a single PlaybackListener.
 * showInFragment installs the fragment that playVideo, pause and resume and the cache factory
 * depend on, and release detaches it again. playVideo frees the previous player, builds a new one
 * over a disk cache, gives it to the caller's callback and starts it from the beginning. Mode,
 * retry and overlay values are stored settings read back through getters.
 */
package com.telravik.tool.videostream

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.telravik.tool.videostream.bean.VideoBean
import com.telravik.tool.videostream.view.VideoListFragment
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.io.File
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.MediaItem
import unnamed.UpstreamDataSources
import com.google.android.exoplayer2.Player
import unnamed.StringDecoder
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import unnamed.OverlayProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.source.ProgressiveMediaSource

/**
 * 视频播放引擎单例，管理视频播放列表和播放状态
 */
object VideoPlayerEngine {
    /**
     * 512 MiB, the size the least-recently-used evictor keeps the disk cache under.
     */
    private const val CACHE_SIZE_BYTES = 512L * 1024L * 1024L

    @JvmField
    val TAG: String = StringDecoder.a("")

    /**
     * Runs once, on first use. If no fragment is attached at that moment, the lazy keeps null for
     * good, and preparePlayer then returns without building a media source. Otherwise the cache
     * sits in a subdirectory of the fragment's cache dir.
     */
    private val cacheDataSourceFactory: Lazy<CacheDataSource.Factory?> = lazy {
        val fragment = listFragment
        if (fragment == null) null else {
            val context = fragment.requireContext()
            val cacheSink = LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES)
            CacheDataSource.Factory().setCache(
                SimpleCache(
                    File(context.cacheDir, StringDecoder.a("")),
                    cacheSink,
                    ExoDatabaseProvider(context)
                )
            ).setUpstreamDataSourceFactory(UpstreamDataSources.factory())
        }
    }
    private var listFragment: VideoListFragment? = null
    /**
     * The list index paired with the player prepared for it. It is null when nothing is prepared.
     */
    private var currentPlayer: Pair<Int, SimpleExoPlayer>? = null
    private var listener: PlaybackListener? = null
    private var overlayProvider: OverlayProvider? = null
    private var currentUrl: String? = null
    private var autoPlayEnabled = false
    /**
     * The furthest index reached by a manual move. playVideo compares against it to choose between
     * the switched and prepared callbacks.
     */
    private var playerPosition = 0

    interface PlaybackListener {
        fun onVideoPrepared(videoInfo: VideoBean)
        fun onVideoResumed(videoInfo: VideoBean)
        fun onVideoSwitched(videoInfo: VideoBean)
        fun onPause()
        fun onPlaybackReset()
        fun onProgressChanged(progress: Int)
        fun onPlaybackCompleted()
    }

    private var retryIndex = 0
    private var displayMode = 1
    private var secondaryMode = 2
    private var userPaused = false
    /**
     * Makes only the first playVideo call at index 0 report a resume.
     */
    private var isFirstPlay = true

    @JvmStatic
    fun setListVisible(visible: Boolean) {
        listFragment?.let { it.setUserVisibleHint(visible) }
    }

    /**
     * Returns before currentPlayer or currentUrl change when no cache factory is available.
     */
    private fun preparePlayer(context: Context, index: Int, url: String) {
        val player = SimpleExoPlayer.Builder(context).build()
        val mediaItem = MediaItem.fromUri(url)
        val factory = getMediaSourceFactory() ?: return
        player.setMediaSource(ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem))
        // With repeat off, a finished video ends playback instead of looping.
        player.setRepeatMode(Player.REPEAT_MODE_OFF)
        player.prepare()
        currentPlayer = Pair(index, player)
        currentUrl = url
        StringDecoder.a("") + currentPlayer
    }

    @JvmStatic
    fun setPlaybackPaused(paused: Boolean) {
        listFragment?.setUserInputEnabled(paused)
    }

    /**
     * Stops and frees the player but leaves currentPlayer set. In playVideo, preparePlayer
     * overwrites it right afterwards.
     */
    private fun releasePlayer() {
        val player = currentPlayer ?: return
        player.second.setPlayWhenReady(false)
        player.second.release()
        StringDecoder.a("") + player
    }

    /**
     * listFragment is cleared only when the caller is the fragment currently installed. An older
     * fragment being torn down after a replacement therefore does not detach the new one.
     */
    fun release(fragment: VideoListFragment) {
        resetPlayIndex()
        currentPlayer?.second?.release()
        currentPlayer = null
        currentUrl = null
        if (listFragment === fragment) listFragment = null
    }

    @JvmStatic
    fun resetPlayIndex() {
        playerPosition = 0
    }

    @JvmStatic
    fun setPlayIndex(index: Int) {
        playerPosition = index
    }

    private fun getMediaSourceFactory(): DataSource.Factory? = cacheDataSourceFactory.value

    fun notifyListVisibility(visible: Boolean) {
        listFragment?.let {
            it.setUserVisibleHint(visible)
        }
    }

    fun setDisplayMode(mode: Int) {
        displayMode = mode
    }

    fun setSecondaryMode(mode: Int) {
        secondaryMode = mode
    }

    fun setRetryIndex(index: Int) {
        retryIndex = index
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlayEnabled = enabled
    }

    @JvmStatic
    fun setPlaybackListener(listener: PlaybackListener) {
        this.listener = listener
    }

    fun setOverlayProvider(provider: OverlayProvider?) {
        this.overlayProvider = provider
    }

    @JvmStatic
    @JvmOverloads
    fun showInFragment(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        autoPlay: Boolean = false,
        provider: OverlayProvider,
    ) {
        // A destroyed manager cannot run a transaction, so nothing is stored or installed.
        if (fragmentManager.isDestroyed) return
        setAutoPlayEnabled(autoPlay)
        setOverlayProvider(provider)
        fragmentManager.beginTransaction().run {
            // The fragment becomes listFragment before the commit, so engine calls made right
            // afterwards already see it. commitAllowingStateLoss lets the replace go through even
            // after the host's state was saved.
            val fragment = VideoListFragment().apply { listFragment = this }
            replace(containerId, fragment)
            commitAllowingStateLoss()
        }
    }

    fun setUserPaused(paused: Boolean) {
        userPaused = paused
    }

    @JvmStatic
    fun notifyListRefresh() {
        listFragment?.clearAnswers()
    }

    fun reloadList() {
        listFragment?.playNextVideo()
    }

    @JvmStatic
    fun playCurrent() {
        currentPlayer?.second?.play()
    }

    fun togglePlayback() {
        // Pausing from here is the only path that sets userPaused. That flag stops resumeIfPaused
        // from restarting a video the user stopped.
        val player = currentPlayer?.second ?: return
        if (player.isPlaying) {
            listener?.onPause()
            setUserPaused(true)
            player.setPlayWhenReady(false)
        } else {
            listener?.let { it.onVideoResumed(listFragment?.currentVideo!!) }
            player.setPlayWhenReady(true)
        }
    }

    fun pauseIfPlaying() {
        if (listFragment == null) return
        if (currentPlayer?.second?.isPlaying == true) {
            // This pause is automatic, so userPaused is cleared and the matching resumeIfPaused
            // will restart playback.
            userPaused = false
            listener?.onPause()
            currentPlayer?.second?.setPlayWhenReady(false)
        }
    }

    fun resumeIfPaused() {
        if (listFragment == null) return
        if (currentPlayer?.second?.isPlaying == false && !userPaused) {
            listener?.onVideoResumed(listFragment?.currentVideo!!)
            currentPlayer?.second?.setPlayWhenReady(true)
        }
    }

    fun getOverlayProvider() = overlayProvider

    fun getDisplayMode() = displayMode

    fun getSecondaryMode() = secondaryMode

    fun getRetryIndex() = retryIndex

    fun isAutoPlayEnabled() = autoPlayEnabled

    fun isUserPaused() = userPaused

    fun notifyProgress(progress: Int) {
        listener?.onProgressChanged(progress)
    }

    @JvmStatic
    fun getCurrentUrl() = currentUrl

    fun playVideo(
        context: Context,
        index: Int,
        url: String,
        callback: (SimpleExoPlayer?) -> Unit,
        autoPlay: Boolean,
    ) {
        // Does nothing unless both a listener and a fragment are set.
        with(listener ?: return) {
            listFragment ?: return
            var realIndex = index
            // Example: with playerPosition 2 and autoPlay false, index 5 reports onVideoSwitched
            // and sets playerPosition to 5, while index 1 reports onVideoPrepared and keeps 2.
            // With autoPlay true, the player is stored under index + 1 and playerPosition stays as
            // it is.
            if (index == 0 && isFirstPlay) {
                playerPosition = 0
                listener?.let { it.onVideoResumed(listFragment?.currentVideo!!) }
                isFirstPlay = false
            } else if (autoPlay) {
                listener?.let { it.onVideoSwitched(listFragment?.currentVideo!!) }
                realIndex++
            } else if (playerPosition < index) {
                playerPosition = index
                listener?.let { it.onVideoSwitched(listFragment?.currentVideo!!) }
            } else if (playerPosition >= index) {
                listener?.let { it.onVideoPrepared(listFragment?.currentVideo!!) }
            }
            releasePlayer()
            preparePlayer(context, realIndex, url)
            // The callback receives the player before playWhenReady and the rewind to 0 are
            // applied.
            callback(currentPlayer?.second)
            currentPlayer?.second?.setPlayWhenReady(true)
            currentPlayer?.second?.seekTo(0)
        }
    }

    fun bindItemHolder(position: Int, holder: RecyclerView.ViewHolder) {
        listFragment ?: return
        // Hands the position and its view holder to the fragment. That call is skipped while no
        // fragment is attached.
        listFragment?.playVideoAt(position, holder)
    }

    fun resetPlayback() {
        // Reports the reset and rewinds to the start. playWhenReady is left unchanged, so a
        // playing video keeps playing.
        listener?.onPlaybackReset()
        currentPlayer?.second?.seekTo(0)
    }
}
