package com.bellalix.template.privacy

import android.content.Context
import com.bellalix.template.R

/** The second web page of the app: by default the privacy policy. */
class WebTwoActivity : WebActivity() {

    override fun defaultPath(): Int = R.string.shared_a_privacy_path

    override fun defaultTitle(): Int = R.string.shared_a_privacy_title

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            context.startActivity(intent(context, WebTwoActivity::class.java, url, title))
        }
    }
}
