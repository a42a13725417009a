/*
 * Singleton ListResult with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class PendingListResult extends ListResult {
    public static final PendingListResult INSTANCE = new PendingListResult();
}
