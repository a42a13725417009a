/*
 * Two sort directions, ascending and descending, which getEntries exposes as Kotlin EnumEntries.
 */
package app.download.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortOrder {
    ASC,
    DESC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SortOrder> getEntries() {
        return $ENTRIES;
    }
}
