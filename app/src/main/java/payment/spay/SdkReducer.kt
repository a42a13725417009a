package payment.spay

/** The SDK's reducer, which the screens' models are given: an event it handles is the step the SDK's flow goes on to. */
class SdkReducer(private val storage: PayStorageImpl) : BaseMarker, BiometricEventHandler {
    override fun handle(event: Any) {
        storage.state.value = PayStorageState(event)
    }
}
