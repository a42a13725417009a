package payment.spay

/** The resend-code timer's events: create it, start it, cancel it. */
sealed class ResendCodeActions : PaymentHelpers() {
    object CREATE_TIMER : ResendCodeActions()
    object START_TIMER : ResendCodeActions()
    object CANCEL_TIMER : ResendCodeActions()
}
