package settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The tour player's settings (such as the "switch" of its sound), kept in the app's default
 * preferences beside the tours' saved positions.
 */
class PlayerPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
