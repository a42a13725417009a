package payment.spay

import androidx.lifecycle.ViewModel

/**
 * Base of the SDK screens' view models: the metrics dispatcher, the payment data and the SDK's
 * reducer that every screen's model is built with.
 */
abstract class BaseResendCodeViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker
) : ViewModel() {

    val dispatcher: EventDispatcher = eventDispatcher
    val dataContract: PayDataContract = sPayDataContract
    val reducer: BaseMarker = reducer

    /** Screens' models handle their own events by overriding; the base has none of its own. */
    open fun handleEvent(event: PaymentHelpers) {
    }
}
