/*
 * Keeps every argument of an icon chip composable and replays it through ChipsKt.replayIconChip
 * when invoked with a Composer and update flags. The arguments go out in the same order the
 * constructor took them. Unlike the other restart lambdas in this package, it has a single target
 * and no variant.
 */
package ru.evtatia.sdk.guiCompose.views.chips;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for a chip with an icon and four color values.
 */
public final class ChipStyleLambda implements Function2 {
    public final b_2 icon;
    public final Modifier modifier;
    public final String text;
    public final boolean flag;
    /**
     * Four long color values passed through unchanged, in order from firstColor to fourthColor.
     * How each is used is up to replayIconChip.
     */
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ChipStyleLambda(b_2 icon, Modifier modifier, String text, boolean flag, long firstColor, long secondColor, long thirdColor, long fourthColor, Function0 onClick, int changed, int defaults) {
        this.icon = icon;
        this.modifier = modifier;
        this.text = text;
        this.flag = flag;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.onClick = onClick;
        this.changed = changed;
        // defaults is the last stored int and is passed just before the Composer on replay.
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // Unboxes the update flags; a non-Integer argument throws ClassCastException.
        int flags = ((Integer) updateFlags).intValue();
        return ChipsKt.replayIconChip(this.icon, this.modifier, this.text, this.flag, this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, this.onClick, this.changed, this.defaults, (Composer) composer, flags);
    }
}
