package ru.evtatia.sdk.guiCompose.views.dialogs;

import X0.O_2;

import b0.s0_2;

import kotlin.jvm.functions.Function1;

/**
 * Stores a layout result of the popup dialog into the given state; {@code variant} selects the target.
 */
public final class PopupDialogFunction implements Function1 {
    /**
     * 0 stores the list layout, 1 the title layout, and 2 or any other value the subtitle layout.
     */
    public final int variant;
    public final s0_2 state;

    public PopupDialogFunction(int variant, s0_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object layoutResult) {
        switch (this.variant) {
            case 0:
                return PopupDialogKt.storeListLayout(this.state, (O_2) layoutResult);
            case 1:
                return PopupDialogKt.storeTitleLayout(this.state, (O_2) layoutResult);
            default:
                return PopupDialogKt.storeSubtitleLayout(this.state, (O_2) layoutResult);
        }
    }
}
