package payment.spay

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.evtatia.sdk.kassa.payments.R

/** The model of the screen shown while the SDK loads: the message it shows and its one-off events. */
class LoadingViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer) {

    val stateFlow = MutableStateFlow<LocalizedText?>(ResourceText(R.string.spay_loading, emptyList()))

    val events = MutableSharedFlow<Any>()
}
