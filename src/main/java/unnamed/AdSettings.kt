package unnamed

/** The app's ad and reward state (launch count, privacy result, cached tab config, reward figures), kept in PrefStore. */
object AdSettings {
    private const val KEY_LAUNCH_COUNT = "ad_settings_launch_count"
    private const val KEY_PRIVACY_RESULT = "ad_settings_privacy_result"
    private const val KEY_CACHED_TABS = "ad_settings_cached_scene_ids"
    private const val KEY_FIRST_OPEN = "ad_settings_first_open"
    private const val KEY_PACKET_OPENED = "ad_settings_packet_opened"
    private const val KEY_REWARD_SHOWN = "ad_settings_reward_shown"
    private const val KEY_CAN_SIGN = "ad_settings_can_sign"
    private const val KEY_EARN_TYPE = "ad_settings_earn_type"
    private const val KEY_AMOUNT = "ad_settings_amount"
    private const val KEY_NEXT_WITHDRAW = "ad_settings_next_withdraw"

    private var loaded = false
    private var launchCount = 0
    private var amount = 0.0
    private var nextWithdraw = 0

    /** (Re)reads the values kept in PrefStore. */
    fun init() {
        launchCount = PrefStore.getInt(KEY_LAUNCH_COUNT, 0)
        amount = PrefStore.getString(KEY_AMOUNT).toDoubleOrNull() ?: 0.0
        nextWithdraw = PrefStore.getInt(KEY_NEXT_WITHDRAW, 0)
        loaded = true
    }

    private fun ensureLoaded() {
        if (!loaded) init()
    }

    fun getLaunchCount(): Int {
        ensureLoaded()
        return launchCount
    }

    fun setLaunchCount(count: Int) {
        ensureLoaded()
        launchCount = count
        PrefStore.putInt(KEY_LAUNCH_COUNT, count)
    }

    fun setPrivacyResult(result: Boolean) = PrefStore.putBoolean(KEY_PRIVACY_RESULT, result)

    /** The home tab list last received, as JSON text ("" when there is none). */
    fun getCachedTabs(): String? = PrefStore.getString(KEY_CACHED_TABS)

    fun saveCachedTabs(json: String) = PrefStore.putString(KEY_CACHED_TABS, json)

    fun setFirstOpen(firstOpen: Boolean) = PrefStore.putBoolean(KEY_FIRST_OPEN, firstOpen)

    fun setPacketOpened(opened: Boolean) = PrefStore.putBoolean(KEY_PACKET_OPENED, opened)

    fun setRewardShown(shown: Boolean) = PrefStore.putBoolean(KEY_REWARD_SHOWN, shown)

    fun setCanSign(canSign: Boolean) = PrefStore.putBoolean(KEY_CAN_SIGN, canSign)

    fun setEarnType(type: Int) = PrefStore.putInt(KEY_EARN_TYPE, type)

    /** The user's balance as last received from the server. */
    fun setAmount(value: Double) {
        ensureLoaded()
        amount = value
        PrefStore.putString(KEY_AMOUNT, value.toString())
    }

    /** The amount that unlocks the next withdrawal. */
    fun setNextWithdraw(value: Int) {
        ensureLoaded()
        nextWithdraw = value
        PrefStore.putInt(KEY_NEXT_WITHDRAW, value)
    }

    /** The user's balance (the reward shown in the red-packet result). */
    fun rewardAmount(): Double {
        ensureLoaded()
        return amount
    }

    /** The withdrawal target the red-packet result measures the balance against. */
    fun nextWithdraw(): Int {
        ensureLoaded()
        return nextWithdraw
    }
}
