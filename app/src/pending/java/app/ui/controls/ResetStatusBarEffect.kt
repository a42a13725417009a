package app.ui.controls

import app.bottomsheet.BottomSheetController
import kotlinx.coroutines.CoroutineScope

class ResetStatusBarEffect(
    private val host: BottomSheetController
) {
    /**
     * Returns at once; the scope is not used.
     */
    suspend fun run(scope: CoroutineScope) {
        // Only holds the sheet state; no further work is done here.
    }
}
