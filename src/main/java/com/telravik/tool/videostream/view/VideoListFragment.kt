/*
 * Shows a vertical pager of videos and plays whichever page is selected through the shared
 * VideoPlayerEngine. Each selection hands the page's URL and view holder to the engine, which
 * attaches the resulting player to that page's VideoPlayerView. Pages come from VideoViewModel's
 * liveData through one observer. The isRefreshing and isLoadingMore flags tell that observer
 * whether to replace the list (pull-to-refresh, page 1) or append to it (initial load, load-more,
 * or nearing the end). Player state callbacks advance or restart playback and hide the loading
 * overlay, while lifecycle and visibility hooks pause and resume the engine.
 */
package com.telravik.tool.videostream.view

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telravik.tool.videostream.VideoPlayerEngine
import com.telravik.tool.videostream.bean.VideoBean
import com.telravik.tool.videostream.vm.VideoViewModel
import com.google.android.exoplayer2.Player
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xmiles.videostream.R
import unnamed.StringDecoder
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class VideoListFragment : Fragment() {
    private lateinit var rootView: View
    private lateinit var viewPager: ViewPager2
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var adapter: VideoPlayerAdapter
    private lateinit var loadingView: FrameLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var progressAnimator: ObjectAnimator

    /**
     * Set by refreshListener and cleared by the next emission; while true, that emission replaces
     * the adapter's items instead of appending.
     */
    private var isRefreshing: Boolean = false
    private var isLoadingMore: Boolean = false
    /**
     * Zero means nothing has played yet; it is set on the first playVideoAt call and never reset
     * here.
     */
    private var playStartTime = 0L

    private val viewModelLazy by viewModels<VideoViewModel>()

    private fun getViewModel() = viewModelLazy

    private fun observeData() {
        // The first page is requested before observing, so the observer sees its result as an
        // ordinary append.
        getViewModel().loadNextPage()
        getViewModel().liveData.observe(viewLifecycleOwner) { videoList ->
            if (isRefreshing) {
                isRefreshing = false
                refreshLayout.finishRefresh()
                if (videoList.isNotEmpty()) {
                    adapter.replaceVideos(videoList)
                }
            } else {
                // A load-more emission stops the footer and shows a toast, then falls through to
                // the same append path as any non-refresh emission.
                if (isLoadingMore) {
                    isLoadingMore = false
                    refreshLayout.finishLoadMore()
                    Toast.makeText(requireContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                }
                // Empty pages are skipped, so an empty result keeps the existing items; the same
                // holds for an empty refresh.
                if (videoList.isNotEmpty()) {
                    adapter.appendVideos(videoList)
                }
            }
        }
    }

    private fun initRefreshLayout() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener(refreshListener)
        refreshLayout.setOnLoadMoreListener(loadMoreListener)
    }

    private fun initViewPager() {
        viewPager = rootView.findViewById(R.id.view_pager)
        adapter = VideoPlayerAdapter()

        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Keeps one neighbour on each side laid out, so adjacent view holders usually exist when a
        // page is selected.
        viewPager.offscreenPageLimit = 1
    }

    fun setUserInputEnabled(enabled: Boolean) {
        viewPager.isUserInputEnabled = enabled
    }

    val currentVideo: VideoBean
        get() = adapter[viewPager.currentItem]


    fun playNextVideo() {
        // With 5 items and index 4 current, 4 < 4 fails and nothing happens; otherwise the smooth
        // scroll fires onPageSelected, which starts playback.
        if (viewPager.currentItem < adapter.itemCount - 1) {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        }
    }

    fun playVideoAt(position: Int, viewHolder: RecyclerView.ViewHolder?) {
        if (playStartTime == 0L) {
            playStartTime = System.currentTimeMillis()
        }
        val context = requireContext()
        val videoUrl = adapter[position].getSourceUrl()
        // The callback gets the engine's player, which may be null. A null viewHolder, meaning the
        // page is not laid out yet, leaves the view without a player, but the listener is still
        // added.
        VideoPlayerEngine.playVideo(context, position, videoUrl, { playerEngine ->
            val playerView: VideoPlayerView? = viewHolder?.itemView?.findViewById(R.id.video_player_view)
            playerView?.player = playerEngine
            playerEngine?.addListener(playerListener)
        }, false)
    }

    fun clearAnswers() {
        // touching the adapter fails fast if the view was never created
        adapter
        // -1 means no retry position; otherwise that item's answer is cleared and every item is
        // rebound.
        if (VideoPlayerEngine.getRetryIndex() != -1) {
            adapter[VideoPlayerEngine.getRetryIndex()].setAnswer(0)
            adapter.requestReset()
            adapter.notifyDataSetChanged()
        }
    }

    fun refreshItems(shouldPlay: Boolean) {
        adapter.setResumePending(shouldPlay)
        adapter.requestPause()
        // Rebinds every item except the current one. For example, with 10 items and current 3, the
        // ranges are (0, 3) and (4, 6).
        adapter.notifyItemRangeChanged(0, viewPager.currentItem)
        adapter.notifyItemRangeChanged(viewPager.currentItem + 1, adapter.itemCount - viewPager.currentItem - 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_video_list, container, false)
        loadingView = rootView.findViewById(R.id.loading_view_v2)
        progressBar = rootView.findViewById(R.id.progress)
        // Runs 0 to 500 over 2000 ms, until the player reports STATE_READY.
        progressAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), 0, 500)
        progressAnimator.duration = 2000L
        progressAnimator.start()

        // The adapter and refresh layout must exist before observeData, because its observer uses
        // both.
        initViewPager()
        initRefreshLayout()
        observeData()
        return rootView
    }

    override fun onDestroyView() {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        refreshLayout.setOnLoadMoreListener(loadMoreListener)
        VideoPlayerEngine.release(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerEngine.pauseIfPlaying()
    }

    override fun onResume() {
        super.onResume()
        // Defaults to true, so a fragment that never receives a visibility hint still resumes.
        if (isVisibleToUser) {
            VideoPlayerEngine.resumeIfPaused()
        }
    }

    private var isVisibleToUser: Boolean = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            VideoPlayerEngine.resumeIfPaused()
        } else {
            VideoPlayerEngine.pauseIfPlaying()
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // 获取当前视图中的 RecyclerView 和对应的 ViewHolder
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            playVideoAt(position, holder)

            // Prefetches when the second-to-last page is selected. For example, with 10 items,
            // selecting index 8 requests the next page, which is then appended without a toast.
            if (position == adapter.itemCount - 2) {
                getViewModel().loadNextPage()
            }
        }
    }

    inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                playNextOrRestart()
            }
            if (playbackState == Player.STATE_READY) {
                loadingView.setVisibility(View.GONE)
                // The animator is paused and cancelled so it stops driving the bar once the
                // overlay is hidden.
                progressAnimator.pause()
                progressAnimator.cancel()
            }
        }
    }

    private fun playNextOrRestart() {
        // With auto-play on, the last page stays put because playNextVideo does nothing there.
        if (VideoPlayerEngine.isAutoPlayEnabled()) {
            playNextVideo()
        } else {
            VideoPlayerEngine.resetPlayback()
        }
    }

    /**
     * One shared instance, added to the player on each playVideoAt call.
     */
    private val playerListener = PlayerListener()

    private val refreshListener: OnRefreshListener = OnRefreshListener {
        isRefreshing = true
        // Page 1 is requested explicitly, and the isRefreshing flag makes its result replace the
        // current list.
        getViewModel().loadPage(1)
    }
    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        isLoadingMore = true
        getViewModel().loadNextPage()
    }
}
