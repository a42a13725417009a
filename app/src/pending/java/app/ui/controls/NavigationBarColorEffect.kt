/*
 * Makes the navigation bar transparent and requests light navigation icons. On API 29 and above it
 * also turns on system contrast enforcement. Each write is skipped when the host has no insets
 * controller or window.
 */
package app.ui.controls

import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.systembars.SystemBarsController
import kotlinx.coroutines.CoroutineScope

class NavigationBarColorEffect(
    private val windowHost: SystemBarsController
) {
    suspend fun run(scope: CoroutineScope) {
        val navBar = Color.Transparent

        windowHost.insetsController?.isAppearanceLightNavigationBars = false

        val window = windowHost.window
        // isNavigationBarContrastEnforced exists only from API 29, so it is set only on those
        // versions.
        if (Build.VERSION.SDK_INT >= 29 && window != null) {
            window.isNavigationBarContrastEnforced = true
        }
        window?.navigationBarColor = navBar.toArgb()
    }
}
