package unnamed

import android.content.Intent

/** Tells a launch that should open a drama directly: it carries the drama's id. */
object DramaIntentParser {
    private const val EXTRA_DRAMA_ID = "drama_id"

    fun isDramaIntent(intent: Intent?): Boolean = (intent?.getLongExtra(EXTRA_DRAMA_ID, 0L) ?: 0L) > 0L
}
