/*
 * Shared singleton of a ListResult subtype with no fields, equal only to itself.
 */
package payment.spay;

public final class ListResultError extends ListResult {
    public static final ListResultError INSTANCE = new ListResultError();
}
