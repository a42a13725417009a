/*
 * Enumerates download priorities with codes HIGH=1, NORMAL=0 and LOW=-1, so ordinal order is not
 * code order. getValue returns the code, and valueOf(int) decodes one through PriorityMapper,
 * giving NORMAL for codes it doesn't know.
 */
package app.download.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.JvmStatic;

public enum Priority {
    HIGH(1),
    NORMAL(0),
    LOW(-1);


    public static final PriorityMapper Companion = new PriorityMapper();
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public static EnumEntries<Priority> getEntries() {
        return $ENTRIES;
    }

    @JvmStatic
    public static final Priority valueOf(int value) {
        Companion.getClass();
        return PriorityMapper.toPriority(value);
    }

    public final int getValue() {
        return this.value;
    }
}
