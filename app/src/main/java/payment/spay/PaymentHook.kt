package payment.spay

/** A hook of the payment flow (PaymentHookImpl). */
interface PaymentHook
