package com.bellalix.template.pangrowth.drama

/** Where a drama ad is asked for; its name is the ad position asked for. */
enum class DramaAdEntrance {
    VideoDialogDramaUnlockDramaEpisodeClick
}
