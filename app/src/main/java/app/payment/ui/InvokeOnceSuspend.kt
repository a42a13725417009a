/*
 * Runs the callback currently held in the state, right away.
 */
package app.payment.ui

import androidx.compose.runtime.MutableState

private suspend fun InvokeOnceSuspend(callback: MutableState<() -> Unit>) {
    callback.value.invoke()
}
