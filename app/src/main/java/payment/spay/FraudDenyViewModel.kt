package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow
import ru.evtatia.sdk.kassa.payments.R

/** The model of the screen shown when the fraud check denies the payment: its title and message, and whether it is in sight. */
class FraudDenyViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer) {

    val fraudState = MutableStateFlow<Pair<LocalizedText, LocalizedText>?>(
        ResourceText(R.string.spay_fraud_deny_title, emptyList()) to ResourceText(R.string.spay_fraud_deny_message, emptyList())
    )

    val visibility = MutableStateFlow(ScreenVisibility.PAUSED)

    fun dispatch(screenVisibility: ScreenVisibility) {
        visibility.value = screenVisibility
    }
}
