/*
 * Captures the tooltip content arguments: text and modifier, two colors, a TooltipDirection, a
 * float corner radius, a dismiss callback, an inner content function and two int masks. On each
 * invoke it passes them, with the first argument cast to l and the unboxed second argument, to
 * TooltipsKt.recomposeTooltipContent. It has a single target and no switch.
 */
package ru.evtatia.sdk.guiCompose.views.tooltip;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TooltipContentLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final long textColor;
    public final long containerColor;
    public final TooltipDirection direction;
    public final float cornerRadius;
    public final Function0 onDismiss;
    public final Function2 content;
    public final int changed;
    /**
     * changed and changedMask go to the target in that order, right after content; since both are
     * int, swapping them in the constructor call would not be caught.
     */
    public final int changedMask;

    public TooltipContentLambda(Modifier modifier, String text, long textColor, long containerColor, TooltipDirection direction, float cornerRadius, Function0 onDismiss, Function2 content, int changed, int changedMask) {
        this.modifier = modifier;
        this.text = text;
        this.textColor = textColor;
        this.containerColor = containerColor;
        this.direction = direction;
        this.cornerRadius = cornerRadius;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        l composer = (l) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        return TooltipsKt.recomposeTooltipContent(this.modifier, this.text, this.textColor, this.containerColor, this.direction, this.cornerRadius, this.onDismiss, this.content, this.changed, this.changedMask, composer, flags);
    }
}
