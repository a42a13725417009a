/*
 * Binds a state and a popup list item so that a later call with a u0.e_2 argument is routed to a
 * tap handler. Variant 0 goes to the title tap, 1 to the subtitle tap, and any other value to the
 * plain list item tap. Both the item and the argument are cast in invoke. The item must therefore
 * be a PopupContent.TitleListItem for variants 0 and 1, and a PopupContent.ListItem otherwise.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import b0.s0_2;

import kotlin.jvm.functions.Function1;

/**
 * Handles a tap on a popup list item; {@code variant} selects the title, subtitle or plain list handler.
 */
public final class TitleListItemLambda implements Function1 {
    public final int variant;
    public final s0_2 state;
    /**
     * Stored as Object so that one field can hold either item type.
     */
    public final Object item;

    /**
     * variant is the last parameter, after the state and the item.
     */
    public TitleListItemLambda(s0_2 state, Object item, int variant) {
        this.variant = variant;
        this.state = state;
        this.item = item;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.variant) {
            case 0:
                {
                    PopupContent.TitleListItem item = (PopupContent.TitleListItem) this.item;
                    u0.e_2 argument = (u0.e_2) input;
                    // The handler gets the same state for every tap on this item, plus the
                    // argument of the current call.
                    return PopupDialogKt$TitleListContent$2$1$1$1.handleTitleTap(this.state, item, argument);
                }
            case 1:
                {
                    PopupContent.TitleListItem item = (PopupContent.TitleListItem) this.item;
                    u0.e_2 argument = (u0.e_2) input;
                    return PopupDialogKt$TitleListContent$2$1$3$1$1.handleSubtitleTap(this.state, item, argument);
                }
            default:
                {
                    PopupContent.ListItem item = (PopupContent.ListItem) this.item;
                    u0.e_2 argument = (u0.e_2) input;
                    // Reached by 2 and by any value outside 0 and 1.
                    return PopupDialogKt$ListContent$2$1$1.handleItemTap(this.state, item, argument);
                }
        }
    }
}
