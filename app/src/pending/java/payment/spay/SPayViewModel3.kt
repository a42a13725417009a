/*
 * Base view model that exposes the contract's state flow read-only, holds a single-event flow, and
 * reacts to view lifecycle events by reporting a metric or dispatching NoOpEvent.
 */
package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class SPayViewModel3 constructor(
    dispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    sPaySdkReducer: BaseMarker
) : BaseResendCodeViewModel(dispatcher, sPayDataContract, sPaySdkReducer) {
    val eventFlow = MutableStateFlow(SingleEvent(null))
    /**
     * Assumes the contract is a PayDataContractImpl; any other implementation throws
     * ClassCastException at construction.
     */
    val dataState = (sPayDataContract as PayDataContractImpl).stateFlow.asStateFlow()

    open fun onEvent(event: ViewEvent) {
        // Events other than DISAPPEARED and CLOSED are ignored.
        if (event == ViewEvents.DISAPPEARED) {
            sendAction(MetricAction.LC_STATUS_VIEW_DISAPPEARED)
        } else if (event == ViewEvents.CLOSED) {
            (biometricEventHandler as SdkReducer).dispatch(NoOpEvent)
        }
    }

    private fun sendAction(action: MetricAction) {
        val metricEvent = MetricEvent(
            action,
            ScreenType.STATUS_VIEW,
            SdkEvent.LC,
            null
        )
        dispatcher.dispatchEvent(metricEvent)
    }
}
