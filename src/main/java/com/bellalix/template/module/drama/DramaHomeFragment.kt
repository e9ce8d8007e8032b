/*
 * Shows a horizontal row of watched dramas fed by DramaHomeInnerViewModel and, under it, a
 * ViewPager2 of category pages with matching tabs. The view binding lives from onCreateView to
 * onDestroyView, and every callback reads it through the nullable binding field. Each onResume
 * asks the view model to reload the history, whose LiveData refills HistoryAdapter. Categories are
 * requested from DramaApiHelper only while the pager has no adapter, and the first non-empty
 * answer builds the pager adapter and attaches the tabs.
 */
package com.bellalix.template.module.drama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellalix.template.R
import com.bellalix.template.bean.DramaPagerCategoryBean
import com.bellalix.template.bean.DramaTabDramaBean
import com.bellalix.template.databinding.FragmentDramaHomeBinding
import com.bellalix.template.databinding.ItemDramaHistoryViewBinding
import com.bellalix.template.module.drama.adapter.DramaHomeAdapter
import com.bellalix.template.module.drama.viewmodel.DramaHomeInnerViewModel
import com.bellalix.template.pangrowth.DramaApiHelper
import com.bellalix.template.pangrowth.drama.DramaDetailActivity
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator

/** Tab 390, the drama home: the latest watched dramas, then one page per drama category (category names as tabs). */
class DramaHomeFragment : Fragment() {

    /**
     * TYPE_CATEGORY is passed to DramaHomeAdapter along with the category list when the pager is
     * built.
     */
    companion object {
        /** The pages list the dramas of their category. */
        const val TYPE_CATEGORY = 1

        @JvmStatic
        fun newInstance(): DramaHomeFragment = DramaHomeFragment()
    }

    /**
     * Null outside the view's lifetime. The asynchronous category callback checks it so that it
     * does not touch views after onDestroyView.
     */
    private var binding: FragmentDramaHomeBinding? = null
    /**
     * True while a category request is pending, so repeated onResume calls do not start a second
     * request.
     */
    private var loading = false
    private val historyViewModel by viewModels<DramaHomeInnerViewModel>()
    private val historyAdapter = HistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDramaHomeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there are no views to set up.
        val history = binding?.dramaHomeHistory ?: return
        history.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        history.adapter = historyAdapter
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again for the next view.
        historyViewModel.history.observe(viewLifecycleOwner) { beans ->
            historyAdapter.set(beans)
            // An empty history hides the row completely instead of leaving blank space.
            history.visibility = if (beans.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the row picks up dramas watched in other screens.
        historyViewModel.loadData()
        // A recreated view starts with a pager that has no adapter, so categories are loaded once
        // for each view.
        if (binding?.dramaHomePager?.adapter == null) {
            loadCategories()
        }
    }

    private fun loadCategories() {
        // A call made while a request is pending is dropped rather than queued.
        if (loading) return
        loading = true
        // The flag is cleared in the callback before any early return, so a later onResume can
        // retry after an empty answer or a destroyed view.
        DramaApiHelper.loadCategories { names ->
            loading = false
            // The view was destroyed while the request was running; nothing is built.
            val views = binding ?: return@loadCategories
            // Null or empty names leave the pager without an adapter, so the next onResume
            // requests again. The adapter check stops a second build if one already exists.
            if (names.isNullOrEmpty() || views.dramaHomePager.adapter != null) return@loadCategories
            val categories = names.mapIndexed { index, name ->
                DramaPagerCategoryBean().apply {
                    // Ids are positions counted from 1: names ["A", "B"] become ids 1 and 2.
                    id = index + 1
                    this.name = name
                }
            }
            views.dramaHomePager.adapter = DramaHomeAdapter(TYPE_CATEGORY, categories, this)
            // The mediator is attached after the adapter is set. Each tab takes the name of the
            // category at the same position.
            TabLayoutMediator(views.dramaHomeTabs, views.dramaHomePager) { tab, position ->
                tab.text = categories[position].name
            }.attach()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that pending callbacks see null and return early.
        binding = null
        super.onDestroyView()
    }

    /**
     * Holds the item binding so onBindViewHolder can reach the item's views.
     */
    private class HistoryHolder(val item: ItemDramaHistoryViewBinding) : RecyclerView.ViewHolder(item.root)

    /** The latest watched dramas, newest first; a tap opens the drama where the user left it. */
    private inner class HistoryAdapter : RecyclerView.Adapter<HistoryHolder>() {
        private var beans: List<DramaTabDramaBean> = emptyList()

        /**
         * Replaces the whole list and redraws every row; nothing is diffed.
         */
        fun set(list: List<DramaTabDramaBean>) {
            beans = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = beans.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder =
            HistoryHolder(ItemDramaHistoryViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
            // The !! throws NullPointerException if a history bean has no drama.
            val drama = beans[position].drama!!
            val item = holder.item
            val context = item.root.context
            item.tvTitle.text = drama.title
            // Formats drama_history with two values: the last episode DramaApiHelper reports for
            // this drama id, then drama.total.
            item.tvWatchCount.text =
                context.getString(R.string.drama_history, DramaApiHelper.lastEpisodeOf(drama.id), drama.total)
            // Glide is bound to the ImageView, so the load is tied to that view, and a recycled
            // row's new load replaces the old one.
            Glide.with(item.ivCover).load(drama.coverImage).into(item.ivCover)
            item.root.setOnClickListener {
                // Uses the item view's context and the drama id; FROM_HOME from
                // DramaHomeInnerFragment is passed as the last argument.
                DramaDetailActivity.start(context, drama.id, 0, DramaHomeInnerFragment.FROM_HOME)
            }
        }
    }
}
