package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.domain.model.PayStrategy

internal class PayStrategyViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: AutoPaymentUseCase,
    private val sPaySdkReducer: SPaySdkReducer
) : BaseViewModel(
    eventDispatcher = eventDispatcher,
    paymentTrackerUseCase = sPayDataContract,
    reducer = sPaySdkReducer
) {

    /**
     * Reads the repository's current strategy once at construction, so later emissions of
     * payStrategyFlow are not seen here; the cast fails unless the contract is an
     * SPayDataRepository.
     */
    private val payStrategy = (sPayDataContract as SPayDataRepository).payStrategyFlow.value as PayStrategy?

    val loading = MutableStateFlow(true)

}
