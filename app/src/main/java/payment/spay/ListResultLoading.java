/*
 * One shared instance of a ListResult subtype that declares nothing else.
 */
package payment.spay;

public final class ListResultLoading extends ListResult {
    public static final ListResultLoading INSTANCE = new ListResultLoading();
}
