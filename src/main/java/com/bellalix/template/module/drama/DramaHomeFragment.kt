package com.bellalix.template.module.drama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bellalix.template.bean.DramaPagerCategoryBean
import com.bellalix.template.databinding.FragmentDramaHomeBinding
import com.bellalix.template.module.drama.adapter.DramaHomeAdapter
import com.bellalix.template.pangrowth.DramaApiHelper
import com.google.android.material.tabs.TabLayoutMediator

/** Tab 390, the drama home: one page per drama category, with the category names as tabs. */
class DramaHomeFragment : Fragment() {

    companion object {
        /** The pages list the dramas of their category. */
        const val TYPE_CATEGORY = 1

        @JvmStatic
        fun newInstance(): DramaHomeFragment = DramaHomeFragment()
    }

    private var binding: FragmentDramaHomeBinding? = null
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDramaHomeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onResume() {
        super.onResume()
        if (binding?.dramaHomePager?.adapter == null) {
            loadCategories()
        }
    }

    private fun loadCategories() {
        if (loading) return
        loading = true
        DramaApiHelper.loadCategories { names ->
            loading = false
            val views = binding ?: return@loadCategories
            if (names.isNullOrEmpty() || views.dramaHomePager.adapter != null) return@loadCategories
            val categories = names.mapIndexed { index, name ->
                DramaPagerCategoryBean().apply {
                    id = index + 1
                    this.name = name
                }
            }
            views.dramaHomePager.adapter = DramaHomeAdapter(TYPE_CATEGORY, categories, this)
            TabLayoutMediator(views.dramaHomeTabs, views.dramaHomePager) { tab, position ->
                tab.text = categories[position].name
            }.attach()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
