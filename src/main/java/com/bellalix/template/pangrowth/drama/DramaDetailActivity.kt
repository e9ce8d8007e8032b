/*
 * Runs one drama page. Intent extras are read in initData, the drama is loaded through
 * DramaApiHelper, and the starting episode is chosen. The page then binds the title rows, saves
 * the drama to the history cache and attaches the SDK detail widget into fl_container. From then
 * on, `episode` follows the player through playListener, the episode grid through onEpisodePicked,
 * and the shared episodeUnlocked flag, which makes onResume rebuild the widget.
 */
package com.bellalix.template.pangrowth.drama

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.bellalix.template.R
import com.bellalix.template.base.TranslucentBaseActivity
import com.bellalix.template.bean.DramaTabDramaBean
import com.bellalix.template.databinding.DramaActivityApiDetailBinding
import com.bellalix.template.pangrowth.DramaApiHelper
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import unnamed.Analytics
import unnamed.DramaAdListener
import unnamed.DramaHistoryCache
import unnamed.DramaUnlockListener
import unnamed.DramaWidgetProvider
import unnamed.EpisodeStateHolder
import unnamed.MemberRepository

/**
 * The drama page: plays one drama in the drama SDK's detail player, from the episode asked for (else from the
 * last one watched); shows its title and episode, picks episodes in a grid, follows the drama.
 */
class DramaDetailActivity : TranslucentBaseActivity<DramaActivityApiDetailBinding>() {

    companion object {
        const val EXTRA_DRAMA_ID = "drama_id"
        const val EXTRA_INDEX = "drama_index"
        const val EXTRA_FROM = "drama_from"
        const val SERIES_TYPE = 1

        private const val EVENT_OPEN = "drama_detail_open"
        private const val TAG_EPISODES = "drama_episodes"

        /**
         * Held in the companion, so one flag serves every instance of the page. The first resumed
         * page that has a loaded drama clears it.
         */
        private var episodeUnlocked = false

        /** An episode was unlocked outside the player: the page reloads its player when it comes back. */
        @JvmStatic
        fun setEpisodeUnlocked(unlocked: Boolean) {
            episodeUnlocked = unlocked
        }

        /** Opens [dramaId] at [index] (0 = where the user left it). */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, dramaId: Long, index: Int = 0, from: String = "") {
            val intent = Intent(context, DramaDetailActivity::class.java)
                .putExtra(EXTRA_DRAMA_ID, dramaId)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_FROM, from)
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var dramaId = 0L
    private var drama: DJXDrama? = null
    private var widget: IDJXWidget? = null
    /**
     * Episode number, starting from 1, that the title rows show and the widget opens at.
     */
    private var episode = 1

    private val playListener = object : IDJXDramaListener {
        override fun onDJXVideoPlay(map: Map<String, Any>?) {
            // Read from the widget so that episodes the player moves to by itself are followed
            // too. It keeps the old value while no widget is attached.
            episode = widget?.currentDramaIndex ?: episode
            DramaApiHelper.onEpisodePlay(dramaId, episode)
            bindInfo()
        }

        override fun onDJXClose() {
            finish()
        }
    }

    override fun createBinding(inflater: LayoutInflater): DramaActivityApiDetailBinding =
        DramaActivityApiDetailBinding.inflate(inflater)

    override fun initView() {
        binding.dramaDetailCloseImage.setOnClickListener { finish() }
        binding.selectEpisodeLayout.setOnClickListener { showEpisodes() }
        // Only the stored state is flipped here. The icon is redrawn by bindFollow, which runs
        // from the refreshEvent observer and once at start.
        binding.followDramaLayout.setOnClickListener {
            DramaApiHelper.setFollowed(dramaId, !DramaApiHelper.isFollowed(dramaId))
        }
        binding.topWithDrawView.setOnClickListener {
            startActivity(Intent(this, DailyPaymentActivity::class.java))
        }
    }

    override fun initData() {
        // A missing extra gives 0.
        dramaId = intent.getLongExtra(EXTRA_DRAMA_ID, 0L)
        Analytics.sendEvent(EVENT_OPEN, EXTRA_DRAMA_ID, dramaId.toString(), EXTRA_FROM, intent.getStringExtra(EXTRA_FROM) ?: "")
        MemberRepository.getMemberInfo().observe(this) { member ->
            binding.superMemberText.visibility = if (member == true) View.VISIBLE else View.GONE
        }
        DramaApiHelper.refreshEvent().observe(this) { bindFollow() }
        bindFollow()
        DramaApiHelper.loadDrama(dramaId.toInt()) { result ->
            if (isFinishing || isDestroyed) return@loadDrama
            if (result == null) {
                binding.dramaTitleText.setText(R.string.drama_empty)
                return@loadDrama
            }
            drama = result
            val requested = intent.getIntExtra(EXTRA_INDEX, 0)
            // Requested 3 gives 3. Requested 0 with episode 5 last watched gives 5. Requested 0
            // with a last-watched value of 0 or less gives 1.
            episode = if (requested > 0) requested else maxOf(1, DramaApiHelper.lastEpisodeOf(result.id))
            bindInfo()
            DramaHistoryCache.saveToFront(DramaTabDramaBean(result))
            // Must follow `drama = result`, because attachWidget returns early while drama is
            // null.
            attachWidget()
            DramaApiHelper.loadDramaStatus(result.id.toInt()) { status, _ ->
                if (status != null) {
                    EpisodeStateHolder.report(status, 4)
                }
            }
        }
    }

    private fun attachWidget() {
        val current = drama ?: return
        // A member gets current.total, for example 80 for an 80-episode drama. Anyone else gets
        // the unlocked count that DramaApiHelper keeps for the drama.
        val freeSet = if (MemberRepository.isMember()) current.total else DramaApiHelper.unlockedCountOf(current.id.toInt())
        val config = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON, freeSet, DramaUnlockListener(DramaApiHelper.LOCK_SET, null)
        ).listener(playListener).adListener(DramaAdListener(null))
        val params = DJXWidgetDramaDetailParams.obtain(config).id(current.id).index(episode)
            .from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
        // The previous player is destroyed before a new one is made, so rebuilding from onResume
        // does not leave two alive.
        widget?.destroy()
        val created = DramaWidgetProvider.createDetailWidget(params) ?: return
        widget = created
        // onDestroy undoes this registration only while DramaApiHelper still holds this widget.
        DramaApiHelper.bindWidget(current.id, created)
        // Commits synchronously and is allowed after state is saved, which a late load callback or
        // a rebuild can hit.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, created.fragment)
            .commitNowAllowingStateLoss()
    }

    private fun bindInfo() {
        val current = drama ?: return
        binding.dramaTitleText.text = current.title
        binding.currentTitleText.text = current.title
        binding.currentEpisodeText.text = getString(R.string.drama_episode_format, episode)
        binding.updateEpisodeText.text = getString(R.string.drama_update_format, episode, current.total)
    }

    private fun bindFollow() {
        val followed = DramaApiHelper.isFollowed(dramaId)
        binding.followStatusImage.alpha = if (followed) 1f else 0.4f
        binding.followStatusImage.contentDescription =
            getString(if (followed) R.string.drama_followed else R.string.drama_follow)
    }

    private fun showEpisodes() {
        val current = drama ?: return
        // A second tap while the grid is open does not stack another dialog.
        if (supportFragmentManager.findFragmentByTag(TAG_EPISODES) != null) return
        DramaEpisodesDialog.newInstance(episode, current.id.toInt()).show(supportFragmentManager, TAG_EPISODES)
    }

    /** An episode was picked in the grid: play it. */
    fun onEpisodePicked(index: Int) {
        // The player is reached only through DramaApiHelper.selectEpisode. The widget itself is
        // not touched here.
        episode = index
        DramaApiHelper.selectEpisode(index)
        bindInfo()
    }

    override fun onResume() {
        super.onResume()
        // Without a loaded drama the flag stays set, so a later resume still rebuilds.
        if (episodeUnlocked && drama != null) {
            episodeUnlocked = false
            // Falls back to the page's own episode when the LiveData holds null.
            episode = DramaApiHelper.getCurrentEpisodeLiveData().value ?: episode
            attachWidget()
        }
    }

    override fun onDestroy() {
        // A binding that now points to another widget is left alone.
        if (widget != null && DramaApiHelper.getDjxWidget() === widget) {
            DramaApiHelper.bindWidget(dramaId, null)
        }
        widget?.destroy()
        widget = null
        super.onDestroy()
    }
}
