/*
 * BaseError subclass that adds no fields or methods of its own.
 */
package payment.spay;

public final class PaymentError extends BaseError {}
