/*
 * Inflates the shared plain page layout and sets its title from the fragment arguments. A missing
 * or empty title falls back to the benefits page string.
 */
package com.bellalix.template.module.fuli

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bellalix.template.R
import unnamed.StringDecoder

/** The benefits tab (tab id 31): a page headed by its tab title. */
class FuLiFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.main_fragment_plain_page, container, false)
        // Null arguments give a null title, which takes the fallback below.
        val title = arguments?.getString(StringDecoder.decode(""))
        view.findViewById<TextView>(R.id.main_page_title).text =
            if (title.isNullOrEmpty()) getString(R.string.launch_main_page_fuli) else title
        return view
    }
}
