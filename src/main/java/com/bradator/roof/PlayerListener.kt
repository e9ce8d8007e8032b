/*
 * Implements the VideoPlayerEngine playback listener with every callback left empty, so
 * registering it receives prepare, progress, pause, switch, completion, resume and reset events
 * without acting on them.
 */
package com.bradator.roof

import com.telravik.tool.videostream.VideoPlayerEngine
import com.telravik.tool.videostream.bean.VideoBean

class PlayerListener : VideoPlayerEngine.PlaybackListener {
    override fun onVideoPrepared(video: VideoBean) {

    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onPause() {
    }

    override fun onVideoSwitched(video: VideoBean) {
    }

    override fun onPlaybackCompleted() {
    }

    override fun onVideoResumed(video: VideoBean) {
    }

    override fun onPlaybackReset() {
    }
}
