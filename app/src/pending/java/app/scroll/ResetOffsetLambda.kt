package app.scroll

import androidx.compose.ui.unit.dp

/** Animates the pull offset of [state] back to zero and returns the animation result. */
internal class ResetOffsetLambda(
    private val state: RefreshState,
) {
    /**
     * This animates rather than snaps, so the pull eases back to rest.
     */
    suspend operator fun invoke() = state.animatable.animateTo(0.dp.value)
}
