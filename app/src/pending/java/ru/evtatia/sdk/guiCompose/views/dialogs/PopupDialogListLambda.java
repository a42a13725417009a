/*
 * Holds a list and a changed value, and when invoked with a Composer and update flags replays one
 * of four popup dialog list composables with them. Variant 0 is list content, 1 list items, 2 a
 * title list with key, and any other value title list content.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import b0.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the list based popup dialog contents; {@code variant} selects the target.
 */
public final class PopupDialogListLambda implements Function2 {
    public final int variant;
    public final List items;
    public final int changed;

    /**
     * Parameters come in the order changed, variant, items, which differs from the field order.
     * All are positional, and two are int, so swapping changed and variant compiles but picks the
     * wrong branch.
     */
    public PopupDialogListLambda(int changed, int variant, List items) {
        this.variant = variant;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object updateFlags) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // The flags must be a boxed Integer; each branch passes them after changed.
        int flags = ((Integer) updateFlags).intValue();
        switch (variant) {
            case 0:
                return PopupDialogKt.replayListContent(this.items, this.changed, composer, flags);
            case 1:
                return PopupDialogKt.replayListItems(this.items, this.changed, composer, flags);
            case 2:
                return PopupDialogKt.replayTitleListWithKey(this.items, this.changed, composer, flags);
            default:
                // Reached by 3 and by any value outside 0 to 2.
                return PopupDialogKt.replayTitleListContent(this.items, this.changed, composer, flags);
        }
    }
}
