/*
 * Two card brand modes, each paired with an upper-case string code; getEntries returns the
 * constants as a Kotlin EnumEntries list.
 */
package payments;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CardBrandMode {
    Min("MIN"),
    Full("FULL");

    private static final EnumEntries $ENTRIES;

    private final String code;

    CardBrandMode(String code) {
        this.code = code;
    }

    public static EnumEntries<CardBrandMode> getEntries() {
        return $ENTRIES;
    }

    public final String getCode$payments_core_release() {
        return this.code;
    }

    static {
        // Built once from values(), so the entries keep declaration order: Min, then Full.
        CardBrandMode[] constants = values();
        $ENTRIES = EnumEntriesKt.enumEntries(constants);
    }
}
