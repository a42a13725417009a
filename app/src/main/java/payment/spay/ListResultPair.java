/*
 * Two distinct ListResult instances, FIRST and SECOND, which are unequal because equality is
 * identity.
 */
package payment.spay;

public final class ListResultPair extends ListResult {
    public static final ListResultPair FIRST = new ListResultPair();
    public static final ListResultPair SECOND = new ListResultPair();
}
