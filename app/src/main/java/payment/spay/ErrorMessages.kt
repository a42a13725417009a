/*
 * View model for the pay binding error screen. It maps the storage state to its screen state,
 * keeps only ShowPayBindingError values and replaces each one with the default error title
 * resource id, shared through stateIn. Construction throws UnexpectedStateException unless the
 * storage already holds that error.
 */
package payment.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.evtatia.sdk.kassa.payments.R

internal class ErrorMessages(
    reducer: EventDispatcher,
    sPayDataContract: PayDataContract,
    sPaySdkReducer: BaseMarker,
    sPayStorage: PayStorage
) : BaseResendCodeViewModel(reducer, sPayDataContract, sPaySdkReducer) {

    val sdkReducer: BaseMarker = sPaySdkReducer

    val defaultErrorTitle: Int = R.string.spay_pay_binding_default_error_title_text

    val state: StateFlow<Any>

    init {
        // Requires the PayStorageImpl implementation and throws ClassCastException for any other
        // PayStorage.
        val storageState = (sPayStorage as PayStorageImpl).state
        // defaultErrorTitle is declared above this init block, so it is already set when it is
        // used as both the mapped value and the initial value. WhileSubscribed runs the upstream
        // only while there are collectors.
        state = storageState
            .map { it.screenState }
            .filterIsInstance<ShowPayBindingError>()
            .map { defaultErrorTitle }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), defaultErrorTitle)
        // This screen may only be opened while the storage holds a pay binding error
        if (storageState.value.screenState !is ShowPayBindingError) {
            throw UnexpectedStateException(storageState.value.toString())
        }
    }

}
