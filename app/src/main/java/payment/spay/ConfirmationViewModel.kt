package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow

/** The model of the SDK's confirmation screen: the last action its buttons told it. */
class ConfirmationViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer) {

    val lastAction = MutableStateFlow<ConfirmationAction?>(null)

    fun onEvent(action: ConfirmationAction) {
        lastAction.value = action
    }
}
