/*
 * Lists eight payment intent kinds, from Buy through Plain, with no data attached; getEntries
 * returns them in declaration order.
 */
package app.payment.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentIntentType {
    Buy,
    Book,
    Checkout,
    Donate,
    Order,
    Pay,
    Subscribe,
    Plain;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentIntentType> getEntries() {
        return $ENTRIES;
    }
}
