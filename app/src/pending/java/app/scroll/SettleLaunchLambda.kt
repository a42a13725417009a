/*
 * Snaps the handler's pull offset by one delta while holding the state's mutator mutex.
 */
package app.scroll

import androidx.compose.foundation.MutatePriority

internal class SettleLaunchLambda(
    private val owner: NestedScrollHandler,
    private val delta: Float,
) {
    suspend operator fun invoke() {
        val s = owner.state
        // Mutating at UserInput priority first cancels any running mutation of equal or lower
        // priority.
        s.mutatorMutex.mutate(
            MutatePriority.UserInput,
            block = { AnimateOffsetLambda(s, delta)() }
        )
    }
}
