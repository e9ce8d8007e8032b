package com.bellalix.template.module.fuli

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bellalix.template.R
import unnamed.StringDecoder

/** Web tab (tab types 2 and 4): shows the tab's web address in a WebView under its title. */
class SceneSdkWebFragment : Fragment() {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.main_fragment_web_page, container, false)
        // the tab's id, url and title are all put under the one hidden key: what is left may be a title or a url
        val value = arguments?.getString(StringDecoder.decode(""))
        val titleView = view.findViewById<TextView>(R.id.main_page_title)
        titleView.text = if (value.isNullOrEmpty() || URLUtil.isNetworkUrl(value)) getString(R.string.launch_main_page_web) else value
        webView = view.findViewById<WebView>(R.id.main_page_web).apply {
            webViewClient = WebViewClient()
            if (URLUtil.isNetworkUrl(value)) loadUrl(value!!)
        }
        return view
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
