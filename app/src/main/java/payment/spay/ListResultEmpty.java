/*
 * Single shared instance of a member-free ListResult subtype, compared by identity.
 */
package payment.spay;

public final class ListResultEmpty extends ListResult {
    public static final ListResultEmpty INSTANCE = new ListResultEmpty();
}
