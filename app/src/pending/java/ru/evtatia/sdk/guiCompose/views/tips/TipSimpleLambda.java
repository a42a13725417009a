/*
 * Holds the arguments of a simple tip: content, selection state, three colors, a RippleType and
 * one click callback. On each invoke it forwards them, with the first argument cast to l and the
 * unboxed second argument, to TipsKt.recomposeSimpleTip. There is no switchIndex, so there is one
 * target.
 */
package ru.evtatia.sdk.guiCompose.views.tips;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.theme.RippleType;

public final class TipSimpleLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Function2 content;
    public final boolean enabled;
    public final boolean selected;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final RippleType rippleType;
    public final Function0 onClick;
    public final int changed;
    public final int changedMask;

    /**
     * Unlike RippleTipLambda this takes no icon, no long-click callback and no defaultsMask, so
     * only two int masks reach the target.
     */
    public TipSimpleLambda(String title, Modifier modifier, Function2 content, boolean enabled, boolean selected, long backgroundColor, long contentColor, long borderColor, RippleType rippleType, Function0 onClick, int changed, int changedMask) {
        this.title = title;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.selected = selected;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.rippleType = rippleType;
        this.onClick = onClick;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        l composer = (l) composerArg;
        // Unboxing throws NullPointerException on a null second argument and ClassCastException on
        // a non-Integer one.
        int flags = ((Integer) flagsArg).intValue();
        return TipsKt.recomposeSimpleTip(this.title, this.modifier, this.content, this.enabled, this.selected, this.backgroundColor, this.contentColor, this.borderColor, this.rippleType, this.onClick, this.changed, this.changedMask, composer, flags);
    }
}
