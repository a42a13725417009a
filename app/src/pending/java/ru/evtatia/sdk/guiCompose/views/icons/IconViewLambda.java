/*
 * Captures a text, modifier, flag, shape type and two ints. When invoked with its two arguments,
 * it passes them to the IconViewsKt text view for variant 0, or to its fade variant for any other
 * variant.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function2;

public final class IconViewLambda implements Function2 {
    // selects which composable this lambda recomposes
    public final int index;
    public final String text;
    public final boolean flagOne;
    public final IconShapeType shapeType;
    public final int firstInt;
    public final int secondInt;
    public final Modifier modifier;

    public IconViewLambda(String text, Modifier modifier, boolean flag1, IconShapeType iconShapeType, int int1, int int2, int variant) {
        // Only 0 is tested; 1, 2 or any negative value all select the fade view.
        this.index = variant;
        this.text = text;
        this.modifier = modifier;
        this.flagOne = flag1;
        this.shapeType = iconShapeType;
        this.firstInt = int1;
        this.secondInt = int2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                l composer = (l) p1;
                // A null second argument fails here, because it is unboxed into an int local
                // before the call.
                int changedValue = (Integer) p2;
                return IconViewsKt.recomposeIconTextView(this.text, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, composer, changedValue);
            default:
                l composer1 = (l) p1;
                int changedValue1 = (Integer) p2;
                return IconViewsKt.recomposeIconTextFadeView(this.text, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, composer1, changedValue1);
        }
    }
}
