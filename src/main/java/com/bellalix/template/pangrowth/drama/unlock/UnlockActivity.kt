/*
 * Offers to unlock an episode in exchange for a reward video and reports the outcome through a
 * callback held in the companion. The watch button either reuses a prepared ad from DramaApiHelper
 * or builds a new XYAdHandler. The ad callback sets the reward flag when the video finishes. On
 * close, a rewarded view unlocks a run of episodes before the result is passed on. Load or show
 * failures show a toast and re-enable the button for another try.
 */
package com.bellalix.template.pangrowth.drama.unlock

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.bellalix.template.R
import com.bellalix.template.base.TranslucentBaseActivity
import com.bellalix.template.databinding.ActivityDramaUnlockBinding
import com.bellalix.template.pangrowth.DramaApiHelper
import com.bellalix.template.pangrowth.drama.DramaAdEntrance
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdCallback2
import unnamed.AdContainer
import unnamed.ToastHelper

/** Asks to unlock an episode of the drama now playing by watching a reward video; reports the result once. */
class UnlockActivity : TranslucentBaseActivity<ActivityDramaUnlockBinding>() {

    companion object {
        private const val EXTRA_ENTRANCE = "unlock_entrance"
        private const val EXTRA_EPISODE = "unlock_episode"

        /**
         * A single shared slot: a second start before the first page finishes replaces the earlier
         * callback, which is then never called.
         */
        private var pendingResult: ((Boolean) -> Unit)? = null

        @JvmStatic
        fun start(context: Context, entrance: DramaAdEntrance, episode: Int, result: (Boolean) -> Unit) {
            pendingResult = result
            val intent = Intent(context, UnlockActivity::class.java)
                .putExtra(EXTRA_ENTRANCE, entrance.name)
                .putExtra(EXTRA_EPISODE, episode)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var episode = 1
    private var adHandler: XYAdHandler? = null
    /**
     * Only onVideoFinish sets this, so closing the ad before the video ends reports false.
     */
    private var rewarded = false

    override fun createBinding(inflater: LayoutInflater): ActivityDramaUnlockBinding =
        ActivityDramaUnlockBinding.inflate(inflater)

    override fun initView() {
        binding.unlockClose.setOnClickListener { finishWith(false) }
        binding.unlockWatch.setOnClickListener { loadRewardVideo() }
    }

    override fun initData() {
        episode = intent.getIntExtra(EXTRA_EPISODE, 1)
        binding.unlockTitle.text = getString(R.string.drama_unlock_title, episode)
    }

    private fun loadRewardVideo() {
        // Falls back to the episode-click entrance when no entrance extra was passed.
        val position = intent.getStringExtra(EXTRA_ENTRANCE) ?: DramaAdEntrance.VideoDialogDramaUnlockDramaEpisodeClick.name
        // Disabled so a second tap cannot start a parallel load; only failed() turns it back on.
        binding.unlockWatch.isEnabled = false
        // Q is called on any earlier handler, as after a failed try, before a new one replaces it.
        adHandler?.Q()
        val callback = object : AdCallback2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adHandler?.J1(this@UnlockActivity)
            }

            override fun onVideoFinish() {
                super.onVideoFinish()
                rewarded = true
            }

            override fun onAdClosed() {
                super.onAdClosed()
                if (rewarded) {
                    // Unlocks LOCK_SET episodes starting at this one. For example, episode 5 with
                    // a LOCK_SET of 3 unlocks up to episode 7.
                    DramaApiHelper.unlockCurrentUpTo(episode + DramaApiHelper.LOCK_SET - 1)
                }
                finishWith(rewarded)
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                failed()
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                failed()
            }
        }
        // A prepared ad is given this callback through D1. Without one, a new handler is built for
        // the entrance position. f1 is then called on whichever handler is used.
        adHandler = DramaApiHelper.takePreparedAd()?.apply { D1(callback) }
            ?: XYAdHandler(this, XYAdRequest(position), AdContainer(), callback)
        adHandler?.f1()
    }

    private fun failed() {
        ToastHelper.show(this, getString(R.string.drama_unlock_failed))
        binding.unlockWatch.isEnabled = true
    }

    private fun finishWith(unlocked: Boolean) {
        pendingResult?.invoke(unlocked)
        // Clearing the slot means the result is reported at most once, even if close, back and ad
        // close all arrive.
        pendingResult = null
        finish()
    }

    /**
     * Back counts as declining the unlock and reports false.
     */
    override fun onBackPressed() {
        finishWith(false)
    }

    override fun onDestroy() {
        adHandler?.Q()
        super.onDestroy()
    }
}
