/*
 * Holds a colour and an int. Called with two arguments, it passes both, plus the cast first
 * argument and the unboxed second, to one of three progress functions chosen by the variant.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import b0.l;

import kotlin.jvm.functions.Function2;

public final class ProgressButtonContent implements Function2 {
    public final long color;
    public final int changed;
    public final int variant;

    public ProgressButtonContent(int changed, int variant, long color) {
        this.variant = variant;
        this.color = color;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        l currentComposer = (l) composer;
        int intValue = ((Integer) obj).intValue();
        // The casts happen before the switch, so bad arguments fail the same way for every
        // variant. 0 picks ButtonWithIconKt, 1 OutlinedProgressButtonKt, and any other value
        // ProgressButtonKt.
        switch (this.variant) {
            case 0:
                return ButtonWithIconKt.buttonProgressLambda(this.color, this.changed, currentComposer, intValue);
            case 1:
                return OutlinedProgressButtonKt.invokeButtonProgress(this.color, this.changed, currentComposer, intValue);
            default:
                return ProgressButtonKt.invokeButtonProgress(this.color, this.changed, currentComposer, intValue);
        }
    }
}
