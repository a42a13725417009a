/*
 * Two execution modes, sequential and parallel, exposed with a cached Kotlin entries list.
 */
package app.fileio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExecutionMode {
    SEQUENTIAL,
    PARALLEL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ExecutionMode> getEntries() {
        return $ENTRIES;
    }
}
