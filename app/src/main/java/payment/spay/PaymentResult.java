/*
 * The success and failure instances carry no state, so they can be told apart only by reference.
 */
package payment.spay;

public final class PaymentResult extends PaymentHelpers {
    public static final PaymentResult success = new PaymentResult();
    public static final PaymentResult failure = new PaymentResult();
}
