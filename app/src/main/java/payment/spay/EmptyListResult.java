/*
 * Singleton ListResult with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class EmptyListResult extends ListResult {
    public static final EmptyListResult INSTANCE = new EmptyListResult();
}
