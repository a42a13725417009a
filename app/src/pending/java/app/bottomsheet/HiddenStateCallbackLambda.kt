/*
 * After hideAfterKeyboard returns, waits for the controller's dismiss reason and calls onHidden
 * only for SwipedDownByUser.
 */
package app.bottomsheet

internal class HiddenStateCallbackLambda(
    private val state: BottomSheetController,
    private val onHidden: () -> Unit,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        state.hideAfterKeyboard()
        val dismissReason = state.awaitDismissReason()
        if (dismissReason == DismissReason.SwipedDownByUser) onHidden()
    }
}
