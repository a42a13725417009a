/*
 * Stores one avatar source, a modifier, a flag, a shape type and two ints. On invoke it passes
 * them, with the two call arguments, to one of eight icon views in IconViewsKt, chosen by the
 * variant given at construction. All eight targets take the same argument list, so only index
 * decides which view runs. The fields are final, so repeated calls pass the same references each
 * time.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function2;

public final class IconShapeViewLambda implements Function2 {
    // selects which composable this lambda recomposes
    public final int index;
    public final b_2 content;
    public final boolean flagOne;
    public final IconShapeType shapeType;
    public final int firstInt;
    public final int secondInt;
    public final Modifier modifier;

    public IconShapeViewLambda(b_2 avatarSource, Modifier modifier, boolean flag1, IconShapeType iconShapeType, int int1, int int2, int variant) {
        // The variant is not range-checked: 0 to 6 each select their own view, and any other
        // value, such as 7 or -1, selects the inverse view.
        this.index = variant;
        this.content = avatarSource;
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
                // The call arguments are cast inline in every branch, so a first argument that is
                // not an l, or a second that is not an Integer, throws ClassCastException
                // whichever view is chosen.
                return IconViewsKt.recomposeIconImageView(this.content, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, (l) p1, (Integer) p2);
            case 1:
                return IconViewsKt.recomposeIconFadeView(this.content, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, (l) p1, (Integer) p2);
            case 2:
                return IconViewsKt.recomposeIconPrimaryView(this.content, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, (l) p1, (Integer) p2);
            case 3:
                return IconViewsKt.recomposeIconSecondaryView(this.content, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, (l) p1, (Integer) p2);
            case 4:
                return IconViewsKt.recomposeIconTertiaryView(this.content, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, (l) p1, (Integer) p2);
            case 5:
                return IconViewsKt.recomposeIconAccentView(this.content, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, (l) p1, (Integer) p2);
            case 6:
                return IconViewsKt.recomposeIconGhostView(this.content, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, (l) p1, (Integer) p2);
            // Catches every index outside 0 to 6, so each call reaches exactly one view.
            default:
                return IconViewsKt.recomposeIconInverseView(this.content, this.modifier, this.flagOne, this.shapeType, this.firstInt, this.secondInt, (l) p1, (Integer) p2);
        }
    }
}
