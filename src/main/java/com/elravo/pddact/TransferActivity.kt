/*
 * Relays to another page. createIntent wraps a target intent and a source label in an intent for
 * this activity. onCreate logs the source and the target class, starts the target, and finishes at
 * once, so this page never stays on the stack.
 */
package com.elravo.pddact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.bellalix.template.module.launch.LaunchActivity

/** Trampoline page: starts the page it was handed (the launch page when none came with it) and closes. */
class TransferActivity : Activity() {

    companion object {
        private const val TAG = "TransferActivity"
        private const val EXTRA_TARGET = "com.elravo.pddact.TransferActivity.target"
        private const val EXTRA_SOURCE = "com.elravo.pddact.TransferActivity.source"

        fun createIntent(context: Context, source: String, target: Intent): Intent =
            Intent(context, TransferActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_TARGET, target)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a target, LaunchActivity is opened with CLEAR_TASK, so it becomes the only page
        // in a fresh task.
        val target: Intent = intent.getParcelableExtra(EXTRA_TARGET)
            ?: Intent(this, LaunchActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The source prints empty when absent, and the class name prints null when the target has
        // no explicit component.
        Log.d(TAG, "from '" + intent.getStringExtra(EXTRA_SOURCE).orEmpty() + "' to " + target.component?.className)
        startActivity(target)
        finish()
    }
}
