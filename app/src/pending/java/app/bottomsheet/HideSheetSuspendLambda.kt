package app.bottomsheet

/**
 * Suspend action whose only step is calling b() on the controller's modalBottomSheetState.
 */
internal class HideSheetSuspendLambda(
    private val state: BottomSheetController,
) : suspend () -> Unit {
    override suspend fun invoke() {
        state.modalBottomSheetState.b()
    }
}
