/*
 * Builds a closure that, each time it is invoked, launches one suspend step on the view model in
 * the given scope and attaches a CallbackAction carrying the callback as that job's completion
 * handler. countOffset is captured when the closure is built, so every invocation launches the
 * same step: 0 to 3 pick fixed steps, and any other value, negatives included, falls to the
 * dismiss step. Each branch passes its own number to CallbackAction.
 */
package app.generation.params

import app.language.filter.CallbackAction
import app.sheet.ConfirmSheetCoroutine
import app.sheet.DismissSheetCoroutine
import app.inventory.ui3.PollingCoroutine
import app.ui.ItemRefreshSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun TourLaunchAction(
    scope: CoroutineScope,
    viewModel: ItemRefreshSource,
    callback: () -> Unit,
    countOffset: Int
): () -> Unit {
    lateinit var action: () -> Unit

    // countOffset picks the suspend step to launch; the callback runs once that job completes.
    action = {
        when (countOffset) {
            0 -> {
                val job = scope.launch {
                    prefetchCoroutine2(viewModel)
                }
                // invokeOnCompletion calls the handler whether the job finishes normally, fails or
                // is cancelled.
                job.invokeOnCompletion(CallbackAction(2, callback))
            }
            1 -> {
                val job = scope.launch {
                    RetryCoroutine(viewModel)
                }
                job.invokeOnCompletion(CallbackAction(3, callback))
            }
            2 -> {
                val job = scope.launch {
                    PollingCoroutine(viewModel)
                }
                job.invokeOnCompletion(CallbackAction(5, callback))
            }
            3 -> {
                val job = scope.launch {
                    ConfirmSheetCoroutine(viewModel)
                }
                job.invokeOnCompletion(CallbackAction(6, callback))
            }
            else -> {
                // For example, countOffset 4 or -1 both land here.
                val job = scope.launch {
                    DismissSheetCoroutine(viewModel)
                }
                job.invokeOnCompletion(CallbackAction(7, callback))
            }
        }
    }
    return action
}
