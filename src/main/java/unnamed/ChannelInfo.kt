package unnamed

import android.os.Build
import com.bellalix.template.R
import com.blankj.utilcode.util.Utils

/** The install channel and facts derived from it. */
object ChannelInfo {

    @JvmStatic
    fun getChannel(): String = AppConfig.getChannel()

    /** Whether the channel is one of the ad-delivery channels listed in the build's resources. */
    @JvmStatic
    fun isRbaAd(): Boolean =
        Utils.getApp().resources.getStringArray(R.array.shared_a_rba_ad_channels).contains(getChannel())

    /** Whether the device runs Android 8 (O) or later. */
    @JvmStatic
    fun isVersion8(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
