/*
 * Wraps a click callback as a no-argument function. For variant 0 it forwards the callback to the
 * FlatButton helper, and for any other value to FloatingButtonKt.invokeOnClick.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import kotlin.jvm.functions.Function0;

public final class FlatButtonAction implements Function0 {
    public final Function0 onClick;
    public final int variant;

    public FlatButtonAction(int variant, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FlatButtonKt$FlatButton$1.onFlatButtonClick(this.onClick);
            default:
                return FloatingButtonKt.invokeOnClick(this.onClick);
        }
    }
}
