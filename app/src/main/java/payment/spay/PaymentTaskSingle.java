/*
 * Single shared instance of a PaymentHelpers subtype that declares no members.
 */
package payment.spay;

public final class PaymentTaskSingle extends PaymentHelpers {
    public static final PaymentTaskSingle INSTANCE = new PaymentTaskSingle();
}
