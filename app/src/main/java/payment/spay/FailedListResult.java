/*
 * Singleton ListResult with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class FailedListResult extends ListResult {
    public static final FailedListResult INSTANCE = new FailedListResult();
}
