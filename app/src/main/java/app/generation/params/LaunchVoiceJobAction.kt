/*
 * Works as a no-argument action that launches one coroutine in the given scope. With kind 0 it
 * hides the sheet through FetchCoroutine, and with any other kind it runs RefreshCoroutine. It
 * then attaches VoiceLoadFailureHandler to the job.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.generation.params

import android.content.Context
import androidx.compose.runtime.MutableState
import app.generation.state.VoiceSelected
import androidx.compose.material3.SheetState as ItemRefreshSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchVoiceJobAction(
    private val scope: CoroutineScope,
    private val repository: ItemRefreshSource,
    private val selectedState: MutableState<Boolean>,
    private val context: Context,
    private val onVoiceChosen: (VoiceSelected) -> Unit,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val pending = scope.launch { FetchCoroutine(repository).invoke() }
                // invokeOnCompletion also fires on normal completion, with a null cause, so the
                // handler runs after every launch and not only after a failure.
                pending.invokeOnCompletion(VoiceLoadFailureHandler(selectedState, context, onVoiceChosen, 0))
            }
            else -> {
                val pending = scope.launch { RefreshCoroutine(repository).invoke() }
                pending.invokeOnCompletion(VoiceLoadFailureHandler(selectedState, context, onVoiceChosen, 1))
            }
        }
    }
}
