/*
 * Captures a content object, two long values, a shape type, a modifier and one int for a colored
 * icon view, and on invoke passes them, with the call's two arguments, to IconViewsKt. Variant 0
 * treats the content as a String and calls the text variant; any other variant treats it as a b_2.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function2;

public final class IconTextViewLambda implements Function2 {
    // selects which composable this lambda recomposes
    public final int index;
    public final long firstLong;
    public final long secondLong;
    public final Object content;
    public final IconShapeType shapeType;
    public final Modifier modifier;
    public final int firstInt;

    /**
     * obj is typed as Object, so content that does not match the variant is caught only at invoke,
     * not here. For example, variant 0 with a b_2 content throws ClassCastException on the String
     * cast.
     */
    public IconTextViewLambda(Object obj, long firstLongValue, long secondLongValue, IconShapeType type, Modifier mod, int int1, int variant) {
        this.index = variant;
        this.content = obj;
        this.firstLong = firstLongValue;
        this.secondLong = secondLongValue;
        this.shapeType = type;
        this.modifier = mod;
        this.firstInt = int1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            default:
                l composer = (l) p1;
                int changedValue = (Integer) p2;
                return IconViewsKt.recomposeColoredIconView((b_2) this.content, this.firstLong, this.secondLong, this.shapeType, this.modifier, this.firstInt, composer, changedValue);
            case 0:
                l composer1 = (l) p1;
                int changedValue1 = (Integer) p2;
                return IconViewsKt.recomposeColoredIconTextView((String) this.content, this.firstLong, this.secondLong, this.shapeType, this.modifier, this.firstInt, composer1, changedValue1);
        }
    }
}
