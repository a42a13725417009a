/*
 * Stores a tooltip's text, click callback, g_2 anchor, TooltipDirection and modifier along with
 * two int masks. On each invoke it routes them, with the first argument cast to l and the unboxed
 * second argument, to TooltipsKt.recomposeTooltip or recomposeTooltipPopup. Both targets take the
 * same arguments in the same order.
 */
package ru.evtatia.sdk.guiCompose.views.tooltip;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import u0.g_2;

// Recomposition callback for the tooltips; switchIndex selects which one is restarted.
public final class TooltipLambda implements Function2 {
    public final int switchIndex;
    public final String text;
    public final Function0 onClick;
    public final g_2 anchor;
    public final TooltipDirection direction;
    public final Modifier modifier;
    public final int changed;
    public final int changedMask;

    /**
     * switchIndex is the last parameter; 0 selects recomposeTooltip and any other value, such as 1
     * or -3, selects recomposeTooltipPopup.
     */
    public TooltipLambda(String text, Function0 onClick, g_2 anchor, TooltipDirection direction, Modifier modifier, int changed, int changedMask, int switchIndex) {
        this.switchIndex = switchIndex;
        this.text = text;
        this.onClick = onClick;
        this.anchor = anchor;
        this.direction = direction;
        this.modifier = modifier;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // All fields are final, so a given instance always calls the same target with the same
        // captured values; only the two invoke arguments vary between calls.
        switch (this.switchIndex) {
            case 0: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TooltipsKt.recomposeTooltip(this.text, this.onClick, this.anchor, this.direction, this.modifier, this.changed, this.changedMask, composer, flags);
            }
            default: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TooltipsKt.recomposeTooltipPopup(this.text, this.onClick, this.anchor, this.direction, this.modifier, this.changed, this.changedMask, composer, flags);
            }
        }
    }
}
