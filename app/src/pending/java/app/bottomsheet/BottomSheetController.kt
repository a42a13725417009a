package app.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import util.ViewBindingAdapters

@OptIn(ExperimentalMaterialApi::class)
class BottomSheetController(
    val modalBottomSheetState: ModalBottomSheetState,
    val keyboardHandler: KeyboardHandler,
) {
    var dismissReason: DismissReason? = null

    /**
     * Suspends until the sheet has become visible and then hidden, then reports why it was dismissed; if hideSheet
     * never set a reason, the dismissal is treated as a user swipe.
     */
    suspend fun awaitDismissReason(): DismissReason {
        snapshotFlow { modalBottomSheetState.isVisible }.first { it }
        snapshotFlow { modalBottomSheetState.isVisible }.first { !it }
        return dismissReason ?: DismissReason.SwipedDownByUser
    }

    suspend fun hideSheet() {
        // Set before any suspension so a concurrent awaitDismissReason sees the programmatic
        // reason.
        dismissReason = DismissReason.Programmatically
        // The keyboard sheet is dismissed and awaited first, so the modal hide does not race it.
        if (keyboardHandler.flag.value) {
            keyboardHandler.sheet?.dismiss()
            snapshotFlow { keyboardHandler.flag.value }.first { !it }
        }
        if (!modalBottomSheetState.isVisible) {
            return
        }
        // Hiding can be interrupted, so it is attempted up to 10 times.
        ViewBindingAdapters.retry(10) {
            modalBottomSheetState.hide()
        }
    }

    suspend fun hideAfterKeyboard() {
        ViewBindingAdapters.retry(10) {
            keyboardHandler.sheet?.dismiss()
        }
        // Returns only once the modal sheet reports it is no longer visible.
        snapshotFlow { modalBottomSheetState.isVisible }.first { visible -> !visible }
    }
}
