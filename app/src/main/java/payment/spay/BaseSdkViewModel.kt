package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow

/** What the pay sheet's bindings callback is handed: the bindings' prompt, then what to run when there are none, on success, on failure, and whether a card may be added and the SDK's bindings shown. */
typealias BindingsInfoCallback = (Any?, () -> Unit, (Any?) -> Unit, (Throwable) -> Unit, Boolean, Boolean) -> Unit

/**
 * Base of the pay sheet's model: draws the sheet that the SDK's flow renders (its parameters, the
 * payment ways, the merchant's callbacks and the bindings' callback), keeps the sheet's events and
 * runs the host's hook when the sheet is dismissed.
 */
abstract class BaseSdkViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    private val sdkState: SdkStateStore,
    reducer: BaseMarker
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer) {

    val contract: PayDataContract get() = dataContract

    /** The sheet as last drawn; none before the flow renders one. */
    val sheet = MutableStateFlow<SdkSheet?>(null)

    /** Where the sheet stands (its last parameters), reported with a cancellation. */
    val stateInfoFlow = MutableStateFlow<Any?>(null)

    /** The pay password prompt handed to the bindings' callback; none until the flow asks for one. */
    var payPasswordModal: Any? = null

    /** Run once the sheet is dismissed. */
    var onDismiss: (() -> Unit)? = null

    /** The last event the sheet sent. */
    val lastEvent = MutableStateFlow<SheetEvent?>(null)

    fun getConfigParams(): SdkStateStore = sdkState

    fun mapProviders(mapper: ResponseMapper): List<String> = mapper.providers

    fun updateSdkSheet(
        oldParams: SheetParams?,
        newParams: SheetParams,
        showBnplOption: Boolean,
        providers: List<String>,
        customCallbacks: Map<String, () -> Unit>,
        bindingsInfoCallback: BindingsInfoCallback
    ) {
        sheet.value = SdkSheet(newParams, showBnplOption, providers, customCallbacks, bindingsInfoCallback, redrawn = oldParams != null)
        stateInfoFlow.value = newParams
    }

    open fun onEvent(e: SheetEvent) {
        lastEvent.value = e
    }
}

/** The pay sheet as drawn: its parameters, whether it offers parts, its payment ways and callbacks. */
data class SdkSheet(
    val params: SheetParams,
    val showBnplOption: Boolean,
    val providers: List<String>,
    val customCallbacks: Map<String, () -> Unit>,
    val bindingsInfoCallback: BindingsInfoCallback,
    val redrawn: Boolean
)
