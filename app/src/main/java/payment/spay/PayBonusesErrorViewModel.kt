/*
 * View model for the bonuses-error screen, built on the resend-code base. At construction it reads
 * the current screen state from storage and keeps the state's caller, so observeBonuses can call
 * it again.
 */
package payment.spay

class PayBonusesErrorViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    sPaySdkReducer: BaseMarker,
    sPayStorage: PayStorage
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, sPaySdkReducer) {

    val sdkReducer: BaseMarker = sPaySdkReducer
    val bonusesErrorHandler: PayBonusesErrorHandler

    init {
        // The storage must be a PayStorageImpl, or this cast throws.
        val stateFlow = (sPayStorage as PayStorageImpl).state
        val state = stateFlow.value.screenState

        // Any other screen state fails construction, with the whole state's text in the exception.
        if (state is ShowPayBonusesError)
            bonusesErrorHandler = PayBonusesErrorHandler(state.caller)
        else
            throw UnexpectedStateException(stateFlow.value.toString())
    }

    /** Asks again for the bonuses whose load raised the error. */
    suspend fun observeBonuses() {
        bonusesErrorHandler.caller.call()
    }
}
