package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow

/** The SDK's store of the screen that its flow is on. */
interface PayStorage

/** The screen state that the SDK's flow has reached ([screenState] null before any). */
data class PayStorageState(val screenState: Any?)

class PayStorageImpl : PayStorage {
    val state = MutableStateFlow(PayStorageState(null))
}

/** Thrown when a screen's model is built while the SDK's flow is on another screen. */
class UnexpectedStateException(state: String) : IllegalStateException("Unexpected state: $state")
