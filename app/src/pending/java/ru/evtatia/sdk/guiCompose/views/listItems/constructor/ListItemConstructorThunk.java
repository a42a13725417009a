/*
 * Wraps a click action together with a kind, so one of three click handlers can be called with
 * that action later. Kind 0 and 1 each select their own handler, and any other value selects the
 * large-text handler.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import kotlin.jvm.functions.Function0;

public final class ListItemConstructorThunk implements Function0 {
    // Selects which click handler is called by invoke
    public final int kind;
    public final Function0 action;

    public ListItemConstructorThunk(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Returns the handler's result, and does not call action itself.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function0 action = this.action;
        switch (kind) {
            case 0:
                return ListItemsConstructorKt$ListItem$2.invokeClickHandler(action);
            case 1:
                return ListItemsConstructorKt.invokeContentClick(action);
            default:
                return ListItemsConstructorKt.invokeLargeTextClick(action);
        }
    }
}
