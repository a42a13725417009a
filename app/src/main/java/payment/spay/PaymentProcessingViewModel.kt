package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow
import ru.evtatia.sdk.kassa.payments.R

/** The model of the screen shown while a payment is processed: the message it shows. */
class PaymentProcessingViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer) {

    val processingFlow = MutableStateFlow<LocalizedText?>(ResourceText(R.string.spay_processing_payment_message, emptyList()))
}
