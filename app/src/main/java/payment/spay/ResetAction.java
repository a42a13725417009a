/*
 * Singleton SdkAction with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class ResetAction extends SdkAction {
    public static final ResetAction INSTANCE = new ResetAction();
}
