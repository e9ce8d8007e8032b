/*
 * Checks the login state first and closes without setting a layout when the user is already logged
 * in. Otherwise it shows a login button and a later link, and the later link only closes the
 * screen. Login gets two callbacks: on failure the button is re-enabled and the message, or a
 * fallback string, is shown; on success a toast is shown and the screen closes.
 */
package com.bellalix.template.module.newuser.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bellalix.template.R
import com.tools.base.wechat.vm.WeChatLoginViewModel

/** Asks the user to sign in with WeChat (opened from a local notification); closes once signed in. */
class WechatLoginGuideActivity : AppCompatActivity() {

    private val weChatViewModel: WeChatLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before setContentView, so a user who is already logged in never sees the screen.
        if (weChatViewModel.isLoggedIn()) {
            finish()
            return
        }
        setContentView(R.layout.activity_wechat_login_guide)
        val loginButton = findViewById<View>(R.id.btn_wechat_login)
        loginButton.setOnClickListener {
            // Disabled while a login is pending so that taps don't start a second one. Only the
            // failure callback enables it again.
            loginButton.isEnabled = false
            weChatViewModel.login(this, { msg ->
                loginButton.isEnabled = true
                // A null message falls back to the generic login-failed string.
                Toast.makeText(this, msg ?: getString(R.string.launch_main_login_failed), Toast.LENGTH_SHORT).show()
            }) {
                Toast.makeText(this, R.string.launch_main_login_done, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        findViewById<View>(R.id.tv_login_later).setOnClickListener { finish() }
    }
}
