/*
 * The first and second instances carry no state, so they can be told apart only by reference.
 */
package payment.spay;

public final class PaymentUiState extends UiStateBase {
    public static final PaymentUiState first = new PaymentUiState();
    public static final PaymentUiState second = new PaymentUiState();
}
