package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow
import ru.evtatia.sdk.kassa.payments.R

/**
 * The model of the screen shown when the fraud check asks the payer to confirm the payment: its
 * title and message, and the last thing the screen told it.
 */
class FraudReviewViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer) {

    val stateFlow = MutableStateFlow<Pair<LocalizedText, LocalizedText>?>(
        ResourceText(R.string.spay_fraud_review_title, emptyList()) to ResourceText(R.string.spay_fraud_review_message, emptyList())
    )

    val lastEvent = MutableStateFlow<FraudReviewEvent?>(null)

    fun sendEvent(event: FraudReviewEvent) {
        lastEvent.value = event
    }

    /** The screen's two buttons ([ViewClickListener]) tell their action the same way. */
    fun handleEvent(event: FraudReviewEvent) = sendEvent(event)
}
