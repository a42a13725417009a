package payment.spay

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.evtatia.sdk.kassa.payments.R

/** The no-card screen's model: its one-off events and its header. */
class NoCardViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer) {

    val events = MutableSharedFlow<Any>()

    val headerText = MutableStateFlow<LocalizedText?>(ResourceText(R.string.spay_no_card_header, emptyList()))
}
