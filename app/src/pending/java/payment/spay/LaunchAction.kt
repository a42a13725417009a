/*
 * Zero-argument actions that drive a ResendCodeTimerViewModel: one starts the initial tick in a
 * coroutine, the other calls onTick directly.
 */
package payment.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun interface LaunchAction : () -> Unit {

    override fun invoke()

    class CollectTickInitial(
        private val viewModel: ResendCodeTimerViewModel
    ): LaunchAction {
        override fun invoke() {
            // Returns at once; the launched work is tied to viewModelScope and is cancelled with
            // the view model.
            viewModel.viewModelScope.launch { viewModel.initialTick() }
        }
    }

    class CollectTicks(
        private val viewModel: ResendCodeTimerViewModel
    ): LaunchAction {
        /**
         * Runs synchronously on the caller's thread.
         */
        override fun invoke() { viewModel.onTick() }
    }

}
