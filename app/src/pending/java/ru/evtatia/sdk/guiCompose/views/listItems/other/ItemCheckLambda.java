/*
 * Wraps a checked flag and a click callback as a Function0 whose invoke hands both to one of three
 * static handlers chosen by classId and returns that handler's result.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other;

import kotlin.jvm.functions.Function0;

public final class ItemCheckLambda implements Function0 {
    // Selects which click handler is invoked.
    public final int classId;
    public final boolean isChecked;
    public final Function0 onClick;

    public ItemCheckLambda(boolean isChecked, Function0 onClick, int classId) {
        this.classId = classId;
        this.isChecked = isChecked;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ItemCheckViewKt.invokeIfChecked(this.isChecked, this.onClick);
            case 1:
                return ItemSwitchViewKt.invokeOnClickIfCheckedHtml(this.isChecked, this.onClick);
            // classId 2, or any value other than 0 and 1, calls invokeOnClickIfChecked.
            default:
                return ItemSwitchViewKt.invokeOnClickIfChecked(this.isChecked, this.onClick);
        }
    }
}
