package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the user is a member (all episodes open), kept in PrefStore. */
object MemberRepository {
    private const val KEY_MEMBER = "drama_member"

    private val memberInfo = MutableLiveData<Boolean>()

    fun getMemberInfo(): LiveData<Boolean> {
        if (memberInfo.value == null) {
            memberInfo.value = PrefStore.getBoolean(KEY_MEMBER, false)
        }
        return memberInfo
    }

    fun isMember(): Boolean = getMemberInfo().value == true
}
