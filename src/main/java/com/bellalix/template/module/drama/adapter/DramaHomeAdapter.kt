/*
 * Feeds a ViewPager2 with one DramaHomeInnerFragment per entry in titles, in list order. Each page
 * receives its category's id and name, its position, and the type shared by the whole adapter,
 * which getType also returns.
 */
package com.bellalix.template.module.drama.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellalix.template.bean.DramaPagerCategoryBean
import com.bellalix.template.module.drama.DramaHomeInnerFragment
import unnamed.StringDecoder

class DramaHomeAdapter(private val type: Int,private val titles: List<DramaPagerCategoryBean>, fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        val size = titles.size
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
        return size
    }

    override fun createFragment(position: Int): Fragment {
        // position must be a valid index into titles, since the list is indexed directly without a
        // check.
        val id = titles[position].id
        val name = titles[position].name
        val fragment = DramaHomeInnerFragment.newInstance(id,type,position,name)
        for (i in 0 until 10) {
        }
        return fragment
    }

    fun getType(): Int {
        val currentType = type
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
        return currentType
    }
}
