/*
 * Eight shared instances of a PaymentHelpers subtype that declares no fields or methods of its
 * own. Callers tell them apart only through which constant they hold, FIRST through EIGHTH.
 */
package payment.spay;

public final class PaymentTaskSet extends PaymentHelpers {
    public static final PaymentTaskSet FIRST = new PaymentTaskSet();
    public static final PaymentTaskSet SECOND = new PaymentTaskSet();
    public static final PaymentTaskSet THIRD = new PaymentTaskSet();
    public static final PaymentTaskSet FOURTH = new PaymentTaskSet();
    public static final PaymentTaskSet FIFTH = new PaymentTaskSet();
    public static final PaymentTaskSet SIXTH = new PaymentTaskSet();
    public static final PaymentTaskSet SEVENTH = new PaymentTaskSet();
    public static final PaymentTaskSet EIGHTH = new PaymentTaskSet();
}
