/*
 * Collects a state flow into a ScreenStateCollector built around the given view model. It passes 2
 * when mode is 0 and 0 for any other mode.
 */
package payment.spay

import kotlinx.coroutines.flow.StateFlow

class CollectorLambda(
    private val stateFlow: StateFlow<*>,
    private val stateCollector: ScreenViewModel,
    private val mode: Int,
) {

    // mode selects which collector variant receives the emitted values
    suspend operator fun invoke() {
        when (mode) {
            0 -> stateFlow.collect(ScreenStateCollector(stateCollector, 2))
            else -> stateFlow.collect(ScreenStateCollector(stateCollector, 0))
        }
    }
}
