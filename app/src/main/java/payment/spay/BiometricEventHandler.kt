package payment.spay

/** The SDK's reducer as the screens' models hand it their events. */
interface BiometricEventHandler {
    /** Puts the SDK's flow on the step [event] asks for. */
    fun handle(event: Any)
}
