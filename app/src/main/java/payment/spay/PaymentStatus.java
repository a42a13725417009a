/*
 * The pending and completed instances carry no state, so they can be told apart only by reference.
 */
package payment.spay;

public final class PaymentStatus extends PaymentHelpers {
    public static final PaymentStatus pending = new PaymentStatus();
    public static final PaymentStatus completed = new PaymentStatus();
}
