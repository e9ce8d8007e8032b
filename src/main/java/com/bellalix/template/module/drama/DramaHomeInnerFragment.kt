/*
 * Lists dramas page by page in a RecyclerView. onResume starts the first load while the adapter is
 * empty, and the scroll listener asks for the next page whenever the list can no longer scroll
 * down. loadPage lets only one request run at a time, asks DramaApiHelper for PAGE_SIZE dramas of
 * category(), and on an answer advances nextPage and appends the dramas to DramaAdapter. The
 * adapter and paging state outlive the view, while the binding exists only between onCreateView
 * and onDestroyView. Each row reads its follow and last-episode state from DramaApiHelper when it
 * is bound.
 */
package com.bellalix.template.module.drama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellalix.template.R
import com.bellalix.template.databinding.FragmentDramaHomeInnerBinding
import com.bellalix.template.databinding.ItemDramaBigBinding
import com.bellalix.template.pangrowth.DramaApiHelper
import com.bellalix.template.pangrowth.drama.DramaDetailActivity
import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.model.DJXDrama

/** One page of the drama home: the dramas of one category, a page at a time; a tap opens the drama. */
class DramaHomeInnerFragment : Fragment() {

    companion object {
        private const val ARG_ID = "category_id"
        private const val ARG_TYPE = "category_type"
        private const val ARG_POSITION = "category_position"
        private const val ARG_NAME = "category_name"
        private const val PAGE_SIZE = 10
        const val FROM_HOME = "home"

        @JvmStatic
        fun newInstance(id: Int, type: Int, position: Int, name: String?): Fragment = DramaHomeInnerFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ID, id)
                putInt(ARG_TYPE, type)
                putInt(ARG_POSITION, position)
                putString(ARG_NAME, name)
            }
        }
    }

    private var binding: FragmentDramaHomeInnerBinding? = null
    private val adapter = DramaAdapter()
    /**
     * The page number asked for next. It starts at 1 and moves on only after a non-null answer, so
     * a null answer makes the next call ask for the same page again.
     */
    private var nextPage = 1
    /**
     * Set from the more flag of the last answer; once it is false, loadPage does nothing.
     */
    private var hasMore = true
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDramaHomeInnerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = binding?.dramaInnerList ?: return
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom. onScrolled can fire many times
                // there, and the loading flag keeps it to one request.
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage()
                }
            }
        })
        // Follow and last-episode state are read in onBindViewHolder, so rebinding every row is
        // enough to show changes.
        DramaApiHelper.refreshEvent().observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
    }

    override fun onResume() {
        super.onResume()
        // An empty adapter means no page has added rows yet. Otherwise the rows are rebound so
        // they read follow and last-episode state again.
        if (adapter.itemCount == 0) {
            loadPage()
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /** The category to list; the home's pages are per category, any other type lists all dramas. */
    private fun category(): String? {
        val args = requireArguments()
        return if (args.getInt(ARG_TYPE) == DramaHomeFragment.TYPE_CATEGORY) args.getString(ARG_NAME) else null
    }

    private fun loadPage() {
        if (loading || !hasMore) return
        loading = true
        DramaApiHelper.loadDramas(category(), nextPage, PAGE_SIZE) { dramas, more ->
            loading = false
            // loading is cleared before this check, so a new view can load again. When the view is
            // gone, the answer is dropped and nextPage stays, so that page is asked for again.
            val views = binding ?: return@loadDramas
            if (dramas != null) {
                nextPage++
                hasMore = more
                adapter.add(dramas)
            }
            // The empty view shows only while no row has been added, for example after a first
            // answer that was null or empty.
            views.dramaInnerEmpty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so answers that arrive after this find no view and return early.
        binding = null
        super.onDestroyView()
    }

    private class DramaHolder(val item: ItemDramaBigBinding) : RecyclerView.ViewHolder(item.root)

    private inner class DramaAdapter : RecyclerView.Adapter<DramaHolder>() {
        private val dramas = ArrayList<DJXDrama>()

        /**
         * Notifies only the inserted range. With 10 rows and 10 more, positions 10 to 19 are
         * inserted.
         */
        fun add(more: List<DJXDrama>) {
            val start = dramas.size
            dramas.addAll(more)
            notifyItemRangeInserted(start, more.size)
        }

        override fun getItemCount(): Int = dramas.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHolder =
            DramaHolder(ItemDramaBigBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: DramaHolder, position: Int) {
            val drama = dramas[position]
            val item = holder.item
            val context = item.root.context
            item.tvDramaTitle.text = drama.title
            item.tvDramaType.text = drama.type
            item.tvDramaDesc.text = drama.desc
            item.tvTotal.text = context.getString(R.string.drama_total_format, drama.total)
            // The continue label is used when a last episode above 0 is recorded for this drama.
            item.tvGotoPlay.setText(if (DramaApiHelper.lastEpisodeOf(drama.id) > 0) R.string.drama_continue else R.string.drama_play)
            val followed = DramaApiHelper.isFollowed(drama.id)
            item.flTagContainer.visibility = if (followed) View.VISIBLE else View.GONE
            item.tvZhuiju.setText(if (followed) R.string.drama_followed else R.string.drama_follow)
            // The listener captures followed as it was at bind time and writes its opposite. The
            // row's label and tag change only when the row is bound again.
            item.tvZhuiju.setOnClickListener { DramaApiHelper.setFollowed(drama.id, !followed) }
            // Rows are recycled. Clearing Glide stops a pending load for a previous drama from
            // landing in this cover, and the background colour fills the empty image.
            if (drama.coverImage.isNullOrBlank()) {
                Glide.with(item.ivDramaCover).clear(item.ivDramaCover)
                item.ivDramaCover.setImageDrawable(null)
                item.ivDramaCover.setBackgroundColor(ContextCompat.getColor(context, R.color.drama_episode_bg))
            } else {
                Glide.with(item.ivDramaCover).load(drama.coverImage).into(item.ivDramaCover)
            }
            // The whole row and the play label both open the detail screen with 0 and FROM_HOME.
            item.root.setOnClickListener { DramaDetailActivity.start(context, drama.id, 0, FROM_HOME) }
            item.tvGotoPlay.setOnClickListener { DramaDetailActivity.start(context, drama.id, 0, FROM_HOME) }
        }
    }
}
