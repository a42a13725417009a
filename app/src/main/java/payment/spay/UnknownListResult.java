/*
 * Singleton ListResult with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class UnknownListResult extends ListResult {
    public static final UnknownListResult INSTANCE = new UnknownListResult();
}
