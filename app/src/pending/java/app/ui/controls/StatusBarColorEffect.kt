/*
 * Colours the status bar with the sheet's scrim colour at the current animated alpha and requests
 * light status bar icons. A missing insets controller or window skips that write.
 */
package app.ui.controls

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import app.bottomsheet.BottomSheetHost
import app.systembars.SystemBarsController
import kotlinx.coroutines.CoroutineScope

class StatusBarColorEffect(
    private val statusBarHost: SystemBarsController,
    private val colorSpec: BottomSheetHost,
    private val alphaState: State<Float>
) {
    suspend fun run(scope: CoroutineScope) {
        // The alpha is read once per run, so the caller must run this again for every alpha
        // change. For example, 0.32 gives the scrim at 32% opacity.
        val scrim = colorSpec.scrimColor.copy(alpha = alphaState.value)
        statusBarHost.insetsController?.isAppearanceLightStatusBars = false
        statusBarHost.window?.statusBarColor = scrim.toArgb()
    }
}
