package unnamed

import com.bellalix.template.R
import com.blankj.utilcode.util.Utils

/** The app's ad position ids (resources in values/newuser.xml). */
object AdIdConfig {
    /** Feed ad under the new-user red packet. */
    fun getFeedAdId(): String = Utils.getApp().getString(R.string.newuser_feed_ad_id)

    /** Reward video that doubles a cash reward (CashDoubleActivity). */
    fun getRewardAdId(): String = Utils.getApp().getString(R.string.newuser_reward_ad_id)
}
