package unnamed

/** The signed-in user's profile as kept on this device. */
class UserStore private constructor() {

    /** The user's bound phone number, "" when none is bound. */
    fun currentPhone(): String = PrefStore.getString(KEY_PHONE)

    companion object {
        private const val KEY_PHONE = "user_store_phone"

        @JvmStatic
        val instance: UserStore by lazy { UserStore() }
    }
}
