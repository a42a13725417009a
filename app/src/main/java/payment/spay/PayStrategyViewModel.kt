package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.domain.model.PayStrategy

internal class PayStrategyViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    private val sPaySdkReducer: SdkReducer
) : BaseResendCodeViewModel(
    eventDispatcher = eventDispatcher,
    sPayDataContract = sPayDataContract,
    reducer = sPaySdkReducer
) {

    /**
     * Reads the repository's current strategy once at construction, so later emissions of
     * payStrategyFlow are not seen here; the cast fails unless the contract is a
     * PayDataContractImpl.
     */
    private val payStrategy = (sPayDataContract as PayDataContractImpl).payStrategyFlow.value as PayStrategy?

    val loading = MutableStateFlow(true)

}
