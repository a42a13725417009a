package app.scroll

/** Moves the pull offset of [state] by [delta] without animating. */
internal class AnimateOffsetLambda(
    private val state: RefreshState,
    private val delta: Float,
) {
    suspend operator fun invoke() {
        // Snapping applies each drag step at once, so the offset tracks the finger without lag.
        state.animatable.snapTo(state.animatable.value + delta)
    }
}
