/*
 * Singleton pay result with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class PayResultCancelled extends PayResultBase {
    public static final PayResultCancelled INSTANCE = new PayResultCancelled();
}
