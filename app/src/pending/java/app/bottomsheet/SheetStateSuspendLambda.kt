package app.bottomsheet

/**
 * Suspend action whose only step is calling d() on the controller's modalBottomSheetState.
 */
internal class SheetStateSuspendLambda(
    private val state: BottomSheetController,
) : suspend () -> Unit {
    override suspend fun invoke() {
        state.modalBottomSheetState.d()
    }
}
