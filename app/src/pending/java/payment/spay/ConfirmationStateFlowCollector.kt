/*
 * The block passed to repeatOnLifecycle is a FlowCollectorLambda built with variant 29, flow and
 * deviceParams. It is cancelled whenever the lifecycle drops below state. invoke stays suspended
 * until the confirmation model's lifecycle is destroyed.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Runs a collector for [flow] every time [confirmationModel] reaches [state].
 */
class ConfirmationStateFlowCollector(
    private val confirmationModel: ConfirmationViewModel,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val deviceParams: DeviceParams,
) {
    suspend operator fun invoke() {
        confirmationModel.repeatOnLifecycle(
            state,
            FlowCollectorLambda(29, flow, deviceParams),
        )
    }
}
