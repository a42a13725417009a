/*
 * Wraps a loading flag and a click callback as a no-argument function. Invoking it forwards both
 * values to one of three static click helpers, and the integer variant fixed at construction
 * decides which one.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import kotlin.jvm.functions.Function0;

public final class ButtonClickAction implements Function0 {
    public final boolean loading;
    public final Function0 onClick;
    public final int variant;

    public ButtonClickAction(boolean loading, Function0 onClick, int variant) {
        this.variant = variant;
        this.loading = loading;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ButtonWithIconKt$ButtonWithIcon$1.onButtonClick(this.loading, this.onClick);
            case 1:
                return OutlinedProgressButtonKt$OutlinedProgressButton$1.invokeUnlessInProgress(this.loading, this.onClick);
            // Any variant other than 0 or 1, negative values included, falls through to the
            // ProgressButton helper.
            default:
                return ProgressButtonKt$ProgressButton$1.runOnClickUnlessProgress(this.loading, this.onClick);
        }
    }
}
