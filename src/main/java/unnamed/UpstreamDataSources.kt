package unnamed

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/** Upstream (network) data sources behind the video player's cache. */
object UpstreamDataSources {

    @JvmStatic
    fun factory(): DataSource.Factory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
}
