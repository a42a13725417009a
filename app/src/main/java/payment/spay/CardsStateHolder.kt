package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The helpers screen's model: the rows of its list (cards and helpers), the bonuses button's state,
 * the order amount, and where the user's choice on the screen takes the SDK's flow.
 */
class CardsStateHolder(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker,
    private val storage: PayStorage
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer) {

    val cards = MutableStateFlow<List<Any>?>(null)
    val limitParams = MutableStateFlow<SpasiboLimitParams?>(null)
    val cardsResponse = MutableStateFlow<CardsResponse?>(null)
    val loadingState = MutableStateFlow<Boolean?>(null)
    val orderAmount = MutableStateFlow<LocalizedText?>(null)

    /** Whether the screen is started (between the screen's onStart and onStop). */
    val started = MutableStateFlow(false)

    /** The screen's start and stop are noted; any other intent (cancel, a chosen helper) is where the flow goes on. */
    fun dispatch(intent: Any) {
        when (intent) {
            SaveSearchContinuation.SCREEN_STARTED -> started.value = true
            SaveSearchContinuation.SCREEN_STOPPED -> started.value = false
            else -> (storage as PayStorageImpl).state.value = PayStorageState(intent)
        }
    }
}

/** The bonuses button's state: its text and whether the bonuses can be spent. */
data class SpasiboLimitParams(val text: String, val enabled: Boolean)

/** The user's cards answer, as far as the helpers screen reads it. */
data class CardsResponse(val canSpasiboBeUsed: Boolean)

/** The user cancels the payment from the helpers screen. */
object CancelPayment
