package payment.spay

/** Holds the SDK's component while the SDK runs; the screens take their view model factory from it. */
object DiHolder {
    var component: SdkComponent? = null

    /** The merchant's callback, which gets the payment's result when the pay sheet closes. */
    var resultCallback: ((spay.sdk.api.PaymentResult) -> Unit)? = null
}
