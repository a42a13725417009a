/*
 * Three authentication states, logged in, awaiting verification and logged out, with a cached
 * Kotlin entries list.
 */
package app.payment2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthState {
    LoggedIn,
    NeedsVerification,
    LoggedOut;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthState> getEntries() {
        return $ENTRIES;
    }
}
