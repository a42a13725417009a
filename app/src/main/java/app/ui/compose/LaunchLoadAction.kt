/*
 * Hides the given sheet state in a coroutine on scope, then, once that job ends, calls onDone and
 * logs a language-selection event. Being a () -> Unit, an instance can be passed wherever a
 * no-argument callback is expected.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import androidx.compose.material3.SheetState
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchLoadAction(
    val scope: CoroutineScope,
    val viewModel: SheetState,
    val onDone: Function0<Unit>,
    val context: Context,
    val kind: Int
) : Function0<Unit> {
    /**
     * Kind 0 launches LoadLanguagesAction and any other kind launches RefreshLanguagesAction; both
     * finish with onDone and a tracking event.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // The callback is attached to the returned Job, so onDone waits until hide()
                // returns or is cancelled instead of running at once.
                scope.launch(block = LoadLanguagesAction(viewModel)).invokeOnCompletion(SelectLanguageCallback(0, context, onDone))
            }
            else -> {
                scope.launch(block = RefreshLanguagesAction(viewModel)).invokeOnCompletion(SelectLanguageCallback(1, context, onDone))
            }
        }
    }
}
