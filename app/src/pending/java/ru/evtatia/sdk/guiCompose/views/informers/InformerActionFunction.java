/*
 * Wraps a stored Function0 in a no-argument callback that hands it to one of two click helpers on
 * InformersKt$LargeInformerView$1; each call passes the same stored function.
 */
package ru.evtatia.sdk.guiCompose.views.informers;

import kotlin.jvm.functions.Function0;

public final class InformerActionFunction implements Function0 {
    // 0: additional icon click, otherwise: action click
    public final int index;
    public final Function0 function;

    public InformerActionFunction(int i, Function0 function) {
        this.index = i;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Function0 function = this.function;
        switch (i) {
            default:
                return InformersKt$LargeInformerView$1.invokeActionClick(function);
            case 0:
                return InformersKt$LargeInformerView$1.invokeAdditionalIconClick(function);
        }
    }
}
