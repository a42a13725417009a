/*
 * Three focus states; getEntries returns one EnumEntries list, built once from values() in
 * declaration order.
 */
package ui.textfield;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextFieldFocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TextFieldFocusState> getEntries() {
        return $ENTRIES;
    }
}
