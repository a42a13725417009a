/*
 * Captures every argument of the shared headline function so it can be called again with two fresh
 * values. invoke casts the first to l, unboxes the second as an int, and passes both after the
 * fourteen captured fields to HeadlinesCommonKt.headline. Unlike the other restart classes here,
 * it has no id switch, because there is only one target.
 */
package ru.evtatia.sdk.guiCompose.views.headlines;

import X0.T_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HeadlinesCommonLambda implements Function2 {
    public final long $color;
    public final Function3 $content;
    public final int $$changed;
    /**
     * Two changed ints are captured, $$changed and $$changed1, and both are forwarded in that
     * order right after the content lambda.
     */
    public final int $$changed1;
    public final int $$default;
    public final Function0 $onClick;
    public final Function1 $onValueChange;
    public final float $paddingEnd;
    public final float $paddingStart;
    public final float $paddingTop;
    public final int $style;
    public final String $text;
    public final T_2 $textStyle;
    public final Modifier $this_headline;

    /**
     * Fields are filled straight from the parameters; the three floats are start, top and end
     * padding in that order, and the color is carried as a long.
     */
    public HeadlinesCommonLambda(String str, Modifier modifier, int i, long j, T_2 textStyle, float f, float f2, float f3, Function0 function0, Function1 function1, Function3 function3, int i2, int i3, int i4) {
        this.$text = str;
        this.$this_headline = modifier;
        this.$style = i;
        this.$color = j;
        this.$textStyle = textStyle;
        this.$paddingStart = f;
        this.$paddingTop = f2;
        this.$paddingEnd = f3;
        this.$onClick = function0;
        this.$onValueChange = function1;
        this.$content = function3;
        this.$$changed = i2;
        this.$$changed1 = i3;
        this.$$default = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        l $composer = (l) composerObject;
        int $changed = ((Integer) changedObject).intValue();
        return HeadlinesCommonKt.headline(this.$text, this.$this_headline, this.$style, this.$color, this.$textStyle, this.$paddingStart, this.$paddingTop, this.$paddingEnd, this.$onClick, this.$onValueChange, this.$content, this.$$changed, this.$$changed1, this.$$default, $composer, $changed);
    }
}
