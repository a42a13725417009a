/*
 * Holds one shared instance of a PaymentHelpers subtype declaring nothing more.
 */
package payment.spay;

public final class PaymentTaskNone extends PaymentHelpers {
    public static final PaymentTaskNone INSTANCE = new PaymentTaskNone();
}
