/*
 * Inflates the shared plain page layout and titles it from the fragment arguments, using the mine
 * page string when no title is given. newInstance sets no arguments, so its fragments show that
 * string unless arguments are set later.
 */
package com.bellalix.template.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bellalix.template.R
import unnamed.StringDecoder

/** The "mine" (user) tab (tab id 416): a page headed by its tab title. */
class NewMineFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.main_fragment_plain_page, container, false)
        // Null arguments give a null title, which takes the fallback below.
        val title = arguments?.getString(StringDecoder.decode(""))
        view.findViewById<TextView>(R.id.main_page_title).text =
            if (title.isNullOrEmpty()) getString(R.string.launch_main_page_mine) else title
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = NewMineFragment()
    }
}
