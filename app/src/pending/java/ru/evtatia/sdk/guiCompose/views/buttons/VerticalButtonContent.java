/*
 * Stores the eleven arguments of a vertical button, including two colours, a float size and an A_2
 * value. Called as a two-argument function, it replays them in one call to
 * VerticalButtonKt.invokeVerticalButton. The first call argument is cast to l and the second is
 * unboxed as an Integer, and both go after the stored values.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import v0.A_2;

public final class VerticalButtonContent implements Function2 {
    public final String text;
    public final A0.b_2 icon;
    public final Modifier modifier;
    public final boolean enabled;
    public final long firstColor;
    public final long secondColor;
    public final float size;
    public final A_2 palette;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public VerticalButtonContent(String text, A0.b_2 icon, Modifier modifier, boolean enabled, long firstColor, long secondColor, float size, A_2 palette, Function0 onClick, int changed, int defaults) {
        this.text = text;
        this.icon = icon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.size = size;
        this.palette = palette;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        // A non-Integer second argument throws ClassCastException, and a null one throws
        // NullPointerException, before anything is forwarded.
        l currentComposer = (l) composer;
        int intValue = ((Integer) obj).intValue();
        return VerticalButtonKt.invokeVerticalButton(this.text, this.icon, this.modifier, this.enabled, this.firstColor, this.secondColor, this.size, this.palette, this.onClick, this.changed, this.defaults, currentComposer, intValue);
    }
}
