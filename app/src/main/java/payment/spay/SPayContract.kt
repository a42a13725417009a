package payment.spay

/** The SDK's contract that the resend-code timer's model is given. */
interface SPayContract
