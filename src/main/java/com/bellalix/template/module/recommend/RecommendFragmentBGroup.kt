/*
 * Loads one page of PAGE_SIZE dramas from all categories through DramaApiHelper. Each drama is
 * mapped to a RecDramaBean, and the list is given to a ViewPager2 whose pages are
 * RecommendInnerFragmentBGroup instances. The load starts in onResume for as long as the pager has
 * no adapter, so an empty or failed answer is tried again on the next resume. Visibility from the
 * main pager, through setUserVisibleHint and onHiddenChanged, is passed on to the child pages.
 */
package com.bellalix.template.module.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellalix.template.databinding.FragmentRecommendBGroupBinding
import com.bellalix.template.pangrowth.DramaApiHelper

/** Tab 391, the recommend feed: one full page per recommended drama, swiped vertically. */
class RecommendFragmentBGroup : Fragment() {

    companion object {
        const val TAB_TYPE = 391
        const val FROM_RECOMMEND = "recommend"
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(): RecommendFragmentBGroup = RecommendFragmentBGroup()
    }

    private var binding: FragmentRecommendBGroupBinding? = null
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRecommendBGroupBinding.inflate(inflater, container, false).also { binding = it }.root

    /** The main pager tells this tab its visibility; its lazy pages check it when told in turn. */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // childFragmentManager can't be used before the fragment is attached, and the first hint
        // may come before that.
        if (isAdded) childFragmentManager.fragments.forEach { it.userVisibleHint = isVisibleToUser }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Calls onHiddenChanged on each child directly with this fragment's state.
        childFragmentManager.fragments.forEach { it.onHiddenChanged(hidden) }
    }

    override fun onResume() {
        super.onResume()
        if (binding?.recommendPager?.adapter == null) {
            loadRecommended()
        }
    }

    private fun loadRecommended() {
        if (loading) return
        loading = true
        DramaApiHelper.loadDramas(null, 1, PAGE_SIZE) { dramas, _ ->
            loading = false
            val views = binding ?: return@loadDramas
            // An answer that arrives after the pager was filled is ignored, so the pages are not
            // rebuilt.
            if (views.recommendPager.adapter != null) return@loadDramas
            val wrapper = RecDramaBeanWrapper(dramas.orEmpty().map { drama ->
                RecDramaBeanWrapper.RecDramaBean().apply {
                    // If id is wider than Int, toInt() keeps only its low 32 bits.
                    sourceId = drama.id.toInt()
                    title = drama.title
                    total = drama.total
                    dramaDesc = drama.desc
                }
            })
            // A null answer maps to an empty list. The empty view then shows and the adapter stays
            // null, so the next onResume loads again.
            views.recommendEmpty.visibility = if (wrapper.list.isEmpty()) View.VISIBLE else View.GONE
            if (wrapper.list.isNotEmpty()) {
                views.recommendPager.adapter = PageAdapter(wrapper.list)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so a later answer finds no view and returns early.
        binding = null
        super.onDestroyView()
    }

    private inner class PageAdapter(private val beans: List<RecDramaBeanWrapper.RecDramaBean>) :
        FragmentStateAdapter(this@RecommendFragmentBGroup) {

        override fun getItemCount(): Int = beans.size

        /**
         * FragmentStateAdapter may drop pages that are off screen and call this again to recreate
         * them from the same bean.
         */
        override fun createFragment(position: Int): Fragment =
            RecommendInnerFragmentBGroup.newInstance(beans[position], position, TAB_TYPE, FROM_RECOMMEND)
    }
}
