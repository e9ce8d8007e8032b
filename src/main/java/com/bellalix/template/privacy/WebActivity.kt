/*
 * Shows a web page in a WebView under a title bar with a back button. The address and title come
 * from the starting intent. When either is missing or empty, the overridable defaultPath and
 * defaultTitle supply string resources, and the path goes through AppConfig.url to become the full
 * address. Subclasses reuse the companion's intent helper to start themselves.
 */
package com.bellalix.template.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bellalix.template.R
import unnamed.AppConfig

/** A web page of the app: loads the address it is started with (by default the user agreement). */
open class WebActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    /**
     * Subclasses override this pair to change the page shown when no address is passed.
     */
    protected open fun defaultPath(): Int = R.string.shared_a_agreement_path

    protected open fun defaultTitle(): Int = R.string.shared_a_agreement_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shared_a_activity_web)
        // An empty extra is treated like a missing one and falls back to the default path.
        val url = intent.getStringExtra(EXTRA_URL)?.takeIf { it.isNotEmpty() }
            ?: AppConfig.url(getString(defaultPath()))
        findViewById<TextView>(R.id.shared_a_web_title)!!.text =
            intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() } ?: getString(defaultTitle())
        findViewById<TextView>(R.id.shared_a_web_back)!!.setOnClickListener { onBackPressed() }
        webView = findViewById<WebView>(R.id.shared_a_web_view)!!
        // With a plain WebViewClient set, followed links load inside this WebView instead of going
        // to an external browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Back first steps through the page history, and leaves the activity only when there is
        // nothing to go back to.
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // isInitialized guards the case where onCreate stopped before the WebView was assigned.
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "web_url"
        const val EXTRA_TITLE = "web_title"

        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            context.startActivity(intent(context, WebActivity::class.java, url, title))
        }

        /**
         * Passing the target class lets subclasses build their own start intent. NEW_TASK is added
         * only for non-Activity contexts.
         */
        internal fun intent(context: Context, target: Class<*>, url: String, title: String): Intent =
            Intent(context, target).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title).apply {
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
