/*
 * Enumerates network-type choices, each tied to an int code from -1 (GLOBAL_OFF) to 2 (UNMETERED).
 * getValue gives the code, and valueOf(int) turns a code back into a constant through
 * NetworkTypeMapper.
 */
package app.download.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.JvmStatic;

public enum NetworkType {
    GLOBAL_OFF(-1),
    ALL(0),
    WIFI_ONLY(1),
    UNMETERED(2);


    public static final NetworkTypeMapper Companion = new NetworkTypeMapper();
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public static EnumEntries<NetworkType> getEntries() {
        return $ENTRIES;
    }

    @JvmStatic
    public static final NetworkType valueOf(int value) {
        Companion.getClass();
        // Unknown codes do not throw: valueOf(5) falls through the mapper and returns ALL.
        return NetworkTypeMapper.toNetworkType(value);
    }

    public final int getValue() {
        return this.value;
    }
}
