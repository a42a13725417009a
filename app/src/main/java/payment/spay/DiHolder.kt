package payment.spay

/** Holds the SDK's component while the SDK runs; the screens take their view model factory from it. */
object DiHolder {
    var component: SdkComponent? = null
}
