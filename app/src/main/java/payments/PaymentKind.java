/*
 * Three payment kinds, each carrying an upper-snake-case string code; getEntries returns every
 * constant in declaration order as a Kotlin EnumEntries list.
 */
package payments;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentKind {
    NotCurrentlyKnown("NOT_CURRENTLY_KNOWN"),
    Estimated("ESTIMATED"),
    Final("FINAL");

    private static final EnumEntries $ENTRIES;

    private final String code;

    PaymentKind(String code) {
        this.code = code;
    }

    public static EnumEntries<PaymentKind> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the stored code, for example ESTIMATED for Estimated.
     */
    public final String getCode$payments_core_release() {
        return this.code;
    }

    static {
        PaymentKind[] constants = values();
        $ENTRIES = EnumEntriesKt.enumEntries(constants);
    }
}
