/*
 * Seeks the route view model to the current progress fraction, toward the entry just below the top
 * of the steps stack.
 */
package app.dialogs

import animation.CreateRouteViewModel
import kotlinx.coroutines.CoroutineScope
import navigation.NavBackStackEntryRef
import runtime.MutableProgress
import runtime.MutableState
import runtime.ProgressHolder

class PreviousStepLambda(
    val viewModel: CreateRouteViewModel,
    val steps: MutableState<List<NavBackStackEntryRef>>,
    val scrollState: ProgressHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Needs at least two steps; with fewer, the index is out of bounds.
        val entry = steps.value[steps.value.size - 2]
        val fraction = (scrollState as MutableProgress).currentProgress()
        viewModel.seek(fraction, entry)
    }
}
