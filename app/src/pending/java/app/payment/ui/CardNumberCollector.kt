/*
 * Copies every value emitted by the view model's flow into a Compose state holder, so UI reading
 * stateHolder sees the latest emission.
 */
package app.payment.ui

import androidx.compose.runtime.MutableState
import app.payment.viewmodel.BackPressHandler

class CardNumberCollector(
    private val viewModel: BackPressHandler,
    private val stateHolder: MutableState<Any?>
) {
    /**
     * This suspends for as long as the flow keeps emitting, ending only when it completes or the
     * calling coroutine is cancelled.
     */
    suspend fun collectCardNumbers() {
        viewModel.flow().collect {
            stateHolder.value = it
        }
    }
}
