/*
 * Captures the arguments of the value-style action and bonus list item views, which take a
 * subtitle String and a b_2 content. When invoked, it passes them with the two call arguments,
 * cast to l and Integer, to one of four targets. Variants 0 and 1 reach the ActionItemsKt value
 * and value-fade views, 2 reaches the BonusItemsKt value view, and anything else reaches its
 * value-fade view. The stored values, and the order they are passed in, are identical across
 * branches.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.action;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.bonus.BonusItemsKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class ActionItemSubtitleLambda implements Function2 {
    // selects which composable this lambda recomposes
    public final int index;
    public final String title;
    public final Modifier modifier;
    public final TextType textType;
    public final String subtitle;
    public final b_2 content;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final IconShapeType shapeType;
    public final Function0 onClick;
    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;

    public ActionItemSubtitleLambda(String title, Modifier modifier, TextType textType, String subtitle, b_2 avatarSource, boolean flag1, boolean flag2, boolean flag3, boolean flag4, IconShapeType iconShapeType, Function0 onClick, int int1, int int2, int int3, int variant) {
        // Unchecked: 3, 9 or -4 all fall through to the bonus value-fade view.
        this.index = variant;
        this.title = title;
        this.modifier = modifier;
        this.textType = textType;
        this.subtitle = subtitle;
        this.content = avatarSource;
        this.flagOne = flag1;
        this.flagTwo = flag2;
        this.flagThree = flag3;
        this.flagFour = flag4;
        this.shapeType = iconShapeType;
        this.onClick = onClick;
        this.firstInt = int1;
        this.secondInt = int2;
        this.thirdInt = int3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 1:
                // Each branch casts the first argument to l and the second to Integer at the call,
                // so a mismatched argument type throws ClassCastException whichever view is
                // chosen.
                return ActionItemsKt.recomposeActionItemValueFadeView(this.title, this.modifier, this.textType, this.subtitle, this.content, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 2:
                return BonusItemsKt.recomposeBonusItemValueView(this.title, this.modifier, this.textType, this.subtitle, this.content, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            // Written before case 0, yet Java still checks all case labels first, so only indexes
            // other than 0, 1 and 2 arrive here.
            default:
                return BonusItemsKt.recomposeBonusItemValueFadeView(this.title, this.modifier, this.textType, this.subtitle, this.content, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 0:
                return ActionItemsKt.recomposeActionItemValueView(this.title, this.modifier, this.textType, this.subtitle, this.content, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);
        }
    }
}
