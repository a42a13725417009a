/*
 * Reads enabledState once on entry and, if it is true, waits 1500 ms and then runs onComplete's
 * current callback.
 */
package app.payment.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun ConditionalDelayedCallback(enabledState: MutableState<Boolean>, onComplete: MutableState<() -> Unit>) {
    if (enabledState.value) {
        delay(1500)
        onComplete.value.invoke()
    }
}
