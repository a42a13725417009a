package payment.spay

/** The SDK's reducer, which the screens' models are given. */
class SdkReducer : BaseMarker
