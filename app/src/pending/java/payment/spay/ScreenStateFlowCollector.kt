/*
 * The collecting block is a CollectorLambda built from stateFlow, uiState and variant 0. The
 * lifecycle comes from viewModel, and uiState is passed to the collector; both are
 * BiometricDialogFragment instances. invoke stays suspended until that lifecycle is destroyed.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs a collector for [stateFlow] every time [viewModel] reaches [state].
 */
internal class ScreenStateFlowCollector(
    private val viewModel: BiometricDialogFragment,
    private val state: Lifecycle.State,
    private val stateFlow: StateFlow<Any?>,
    private val uiState: BiometricDialogFragment,
) {
    suspend operator fun invoke() {
        viewModel.repeatOnLifecycle(state, CollectorLambda(stateFlow, uiState, 0))
    }
}
