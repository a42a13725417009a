/*
 * Two purchase kinds, each carrying an upper-snake-case string code; getEntries returns all
 * constants as a Kotlin EnumEntries list built once in the static block.
 */
package payments;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OptionalKind {
    Default("DEFAULT"),
    CompleteImmediatePurchase("COMPLETE_IMMEDIATE_PURCHASE");

    private static final EnumEntries $ENTRIES;

    private final String code;

    OptionalKind(String code) {
        this.code = code;
    }

    public static EnumEntries<OptionalKind> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the constructor code, for example COMPLETE_IMMEDIATE_PURCHASE for
     * CompleteImmediatePurchase.
     */
    public final String getCode$payments_core_release() {
        return this.code;
    }

    static {
        OptionalKind[] constants = values();
        $ENTRIES = EnumEntriesKt.enumEntries(constants);
    }
}
