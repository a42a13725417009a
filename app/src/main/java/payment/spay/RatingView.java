/*
 * Single shared instance of a member-free ListResult subtype, equal only to itself.
 */
package payment.spay;

public final class RatingView extends ListResult {
    public static final RatingView INSTANCE = new RatingView();
}
