/*
 * Singleton ListResult that also implements ListResultTag, so it can be reached through either
 * type.
 */
package payment.spay;

public final class ListResultReady extends ListResult implements ListResultTag {
    public static final ListResultReady INSTANCE = new ListResultReady();
}
