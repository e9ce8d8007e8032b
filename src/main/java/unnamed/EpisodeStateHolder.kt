package unnamed

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bellalix.template.pangrowth.DramaApiHelper
import com.bellalix.template.pangrowth.UserDramaMsg

/**
 * Episode-play state of the drama now playing (4 = its user state is loaded, so episode picks go through
 * DramaApiHelper). A report also makes that user state the current one.
 */
object EpisodeStateHolder {
    private val episodeState = MutableLiveData<Int>()

    fun report(status: UserDramaMsg, state: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            episodeState.value = state
        } else {
            episodeState.postValue(state)
        }
        DramaApiHelper.publishUserDramaMsg(status)
    }

    fun getEpisodeState(): LiveData<Int> = episodeState
}
