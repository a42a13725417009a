package settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.nordator.app.presentation.newfeed.data.PlayerState

/**
 * The tour player's settings (such as the "switch" of its sound), kept in the app's default
 * preferences beside the tours' saved positions.
 */
class PlayerPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** A tour's track and position to resume from, under the keys PlaybackTimer writes. */
    fun savePlayerState(state: PlayerState) {
        sharedPreferences.edit().putString("${state.questCode}_id", state.trackId)
            .putLong("${state.questCode}_position", state.trackPosition).apply()
    }
}
