/*
 * Stores the ten arguments of a large vertical button and replays them when called as a
 * two-argument function. The first call argument is cast to l and the second is unboxed as an
 * Integer. Both go after the stored values in a single call to
 * ButtonsKt.verticalButtonLargeViewAdapter, which supplies the result.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLayoutContent implements Function2 {
    public final String text;
    public final A0.b_2 icon;
    public final Modifier modifier;
    public final boolean enabled;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ButtonLayoutContent(String text, A0.b_2 icon, Modifier modifier, boolean enabled, long firstColor, long secondColor, long thirdColor, Function0 onClick, int changed, int defaults) {
        this.text = text;
        this.icon = icon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        // If the caller passes other types, these casts throw ClassCastException. A null second
        // argument throws NullPointerException when it is unboxed.
        l currentComposer = (l) composer;
        int intValue = ((Integer) obj).intValue();
        return ButtonsKt.verticalButtonLargeViewAdapter(this.text, this.icon, this.modifier, this.enabled, this.firstColor, this.secondColor, this.thirdColor, this.onClick, this.changed, this.defaults, currentComposer, intValue);
    }
}
