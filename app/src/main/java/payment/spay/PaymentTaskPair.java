/*
 * Two distinct shared instances of a PaymentHelpers subtype with no members.
 */
package payment.spay;

public final class PaymentTaskPair extends PaymentHelpers {
    public static final PaymentTaskPair FIRST = new PaymentTaskPair();
    public static final PaymentTaskPair SECOND = new PaymentTaskPair();
}
