package unnamed

/** Overlay settings handed to the video list: whether overlays are on and after how many videos one comes. */
interface OverlayProvider {
    val enabled: Boolean
    val count: Int
}
