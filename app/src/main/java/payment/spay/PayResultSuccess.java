/*
 * Singleton pay result with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class PayResultSuccess extends PayResultBase {
    public static final PayResultSuccess INSTANCE = new PayResultSuccess();
}
