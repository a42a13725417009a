/*
 * Captures every argument of TipsKt.recomposeRippleTip when constructed, including three colors, a
 * RippleType, two click callbacks and three int masks. On each invoke it forwards them unchanged
 * together with the first argument cast to l and the unboxed second argument. There is no switch,
 * so the same target is called every time.
 */
package ru.evtatia.sdk.guiCompose.views.tips;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.theme.RippleType;

public final class RippleTipLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Function2 icon;
    public final Function2 content;
    public final boolean enabled;
    public final boolean selected;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final RippleType rippleType;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed;
    public final int changedMask;
    /**
     * A third int beside changed and changedMask, passed to the target right after them;
     * TipSimpleLambda has no such field, so the two classes are not interchangeable.
     */
    public final int defaultsMask;

    public RippleTipLambda(String title, Modifier modifier, Function2 icon, Function2 content, boolean enabled, boolean selected, long backgroundColor, long contentColor, long borderColor, RippleType rippleType, Function0 onClick, Function0 onLongClick, int changed, int changedMask, int defaultsMask) {
        this.title = title;
        this.modifier = modifier;
        this.icon = icon;
        this.content = content;
        this.enabled = enabled;
        this.selected = selected;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.rippleType = rippleType;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.changedMask = changedMask;
        this.defaultsMask = defaultsMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        l composer = (l) composerArg;
        // The second argument must be a non-null Integer: null makes intValue throw
        // NullPointerException and any other type throws ClassCastException.
        int flags = ((Integer) flagsArg).intValue();
        return TipsKt.recomposeRippleTip(this.title, this.modifier, this.icon, this.content, this.enabled, this.selected, this.backgroundColor, this.contentColor, this.borderColor, this.rippleType, this.onClick, this.onLongClick, this.changed, this.changedMask, this.defaultsMask, composer, flags);
    }
}
