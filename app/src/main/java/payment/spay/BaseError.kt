package payment.spay

/** The base of the pay SDK's errors (PaymentError). */
abstract class BaseError
