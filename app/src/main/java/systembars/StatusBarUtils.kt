package systembars

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** The status bar's look per screen (BookingsFragment). */
object StatusBarUtils {
    /** A white bar with dark icons, as the profile-like tabs draw it. */
    fun setProfileStatusBarColor(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
