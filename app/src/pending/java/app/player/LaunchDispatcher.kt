/*
 * Launches one coroutine in scope on each invocation, chosen by kind. Kind 0 runs delayedInvoke on
 * refreshSource, and JobCompletionHandler(5, imageState) runs when that job ends, whether it
 * completes, fails or is cancelled. Kind 1 launches ResetLoadingCoroutine, and any other kind
 * launches ShowLoadingCoroutine, both with refreshSource and imageState.
 */
package app.player

import app.dropdown.JobCompletionHandler
import app.inventory.ui2.ResetLoadingCoroutine
import app.inventory.ui2.ShowLoadingCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.ItemRefreshSource
import runtime.MutableState

class LaunchDispatcher(
    val kind: Int,
    val refreshSource: ItemRefreshSource,
    val imageState: MutableState,
    val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                scope.launch { delayedInvoke(refreshSource) }
                    .invokeOnCompletion(JobCompletionHandler(5, imageState))
            }
            1 -> {
                scope.launch(block = ResetLoadingCoroutine(refreshSource, imageState))
            }
            else -> {
                scope.launch(block = ShowLoadingCoroutine(refreshSource, imageState))
            }
        }
    }
}
