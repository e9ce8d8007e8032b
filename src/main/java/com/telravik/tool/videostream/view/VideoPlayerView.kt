/*
 * Wraps an ExoPlayer PlayerView with a pause icon and a thumbnail overlay, and keeps both overlays
 * in step with the attached player. Every constructor inflates the layout and binds the three
 * child views first, so the property setters can use them. Setting videoBean loads its small image
 * into the thumbnail. Setting player attaches a listener that shows or hides the overlays as
 * playing, loading and readiness change, then hands the player to the PlayerView. A click on the
 * view toggles playback through VideoPlayerEngine.
 */
package com.telravik.tool.videostream.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.telravik.tool.videostream.VideoPlayerEngine
import com.telravik.tool.videostream.bean.VideoBean
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.xmiles.videostream.R
import com.google.android.exoplayer2.video.VideoSize
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class VideoPlayerView : FrameLayout {
    /**
     * Assigned in initView, which each constructor calls, so they are set before the property
     * setters below can be reached from outside the view.
     */
    private lateinit var playerView: PlayerView
    private lateinit var pauseIcon: ImageView
    private lateinit var thumbnailView: ImageView
    var videoBean: VideoBean? = null
        set(value) {
            field = value
            // A null value is stored but leaves the current thumbnail image and its visibility as
            // they were.
            if (null != value) {
                Glide.with(context).load(value.sourceUrlSmall).into(thumbnailView)

                // The thumbnail covers the video for the new item until the player next reports
                // STATE_READY.
                thumbnailView.visibility = View.VISIBLE
            }
        }
    var player: Player? = null
        set(value) {
            field = value
            if (null != value) {
                // A new listener is added on every assignment of a non-null player.
                value.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // isPlaying is false while paused, buffering or ended, so the pause icon
                        // shows in each of those states.
                        if (isPlaying) {
                            pauseIcon.visibility = View.GONE
                        } else {
                            pauseIcon.visibility = View.VISIBLE
                        }
                    }

                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        // Frames that are not taller than wide fit inside the view
                        if (videoSize.height <= videoSize.width) {
                            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                        }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // Only STATE_READY uncovers the video; the idle, buffering and ended
                        // states put the thumbnail back over it.
                        if (playbackState == Player.STATE_READY) {
                            thumbnailView.visibility = View.GONE
                        } else {
                            thumbnailView.visibility = View.VISIBLE
                        }
                    }

                    override fun onPlayerError(exception: ExoPlaybackException) {
                        when (exception.type) {
                            ExoPlaybackException.TYPE_SOURCE -> {
                                StringDecoder.decode("")
                                StringDecoder.decode("") + exception.message
                            }
                            ExoPlaybackException.TYPE_RENDERER -> {
                                StringDecoder.decode("")
                                StringDecoder.decode("") + exception.message + StringDecoder.decode("") + exception.rendererException
                            }
                            ExoPlaybackException.TYPE_UNEXPECTED -> {
                                StringDecoder.decode("")
                                StringDecoder.decode("") + exception.message
                            }
                            ExoPlaybackException.TYPE_REMOTE -> {
                                StringDecoder.decode("")
                                StringDecoder.decode("") + exception.message
                            }
                        }
                    }

                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        // This only hides the icon when loading starts; it shows again on the next
                        // onIsPlayingChanged(false).
                        if (isLoading) {
                            pauseIcon.visibility = View.GONE
                        }
                    }

                })
            }
            // This runs for null too, which detaches the current player from the PlayerView.
            playerView.setPlayer(value)
        }

    /**
     * Without attributes, initView falls back to match-parent in both directions.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }


    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflating with a null root drops the layout params of the XML root, so they are set
        // explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_video_player, null)
        if (null == attrs) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            // generateLayoutParams reads the size attributes this view was declared with, so the
            // inflated child follows the same width and height rules.
            view.layoutParams = generateLayoutParams(attrs)
        }

        addView(view)
        playerView = view.findViewById(R.id.player_view)
        pauseIcon = view.findViewById(R.id.iv_pause)
        thumbnailView = view.findViewById(R.id.iv_thumbnail)
        // A click anywhere on this view is handed to VideoPlayerEngine.togglePlayback.
        setOnClickListener {
            VideoPlayerEngine.togglePlayback()
        }
    }

}
