/*
 * Wraps a sheet dismissal as a no-argument action. Invoking it launches a coroutine in the given
 * scope that hides the sheet. It then registers a completion handler that clears the shared flag
 * and logs an analytics event, so the flag changes only after hiding ends or is cancelled.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.generation.params

import androidx.compose.material3.SheetState
import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TourLaunchAction(
    private val scope: CoroutineScope,
    private val repository: SheetState,
    private val selectedState: MutableState<Boolean>,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 takes the language path; any other value takes the voice path with handler kind
        // 1.
        when (kind) {
            0 -> {
                val completion = scope.launch {
                    LoadLanguagesCoroutine(repository).run()
                }
                completion.invokeOnCompletion(TourCompletionHandler(0, context, selectedState))
            }

            else -> {
                val completion = scope.launch {
                    LoadVoicesCoroutine(repository).run()
                }
                completion.invokeOnCompletion(TourCompletionHandler(1, context, selectedState))
            }
        }
    }
}
