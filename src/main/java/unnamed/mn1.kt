package unnamed

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/** Upstream (network) data sources behind the video player's cache. */
object mn1 {

    @JvmStatic
    fun b(): DataSource.Factory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
}
