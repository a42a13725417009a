/*
 * Captures every argument of the icon-style action and bonus list item views and replays them as a
 * two-argument function. The call arguments are cast to l and Integer and appended after the
 * stored values. The variant picks one of eight targets: 0 to 3 go to the ActionItemsKt icon,
 * fade, secondary and accent views, 4 to 6 go to the BonusItemsKt icon, fade and secondary views,
 * and any other value goes to the bonus accent view. All eight share one parameter order, so each
 * bonus style sits four above its action counterpart.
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

public final class ActionItemLambda implements Function2 {
    // selects which composable this lambda recomposes
    public final int index;
    public final String title;
    public final Modifier modifier;
    public final TextType textType;
    /**
     * Passed as the fourth argument of every target.
     */
    public final b_2 primaryContent;
    /**
     * Passed fifth, right after primaryContent; swapping the two constructor arguments swaps them
     * in whichever view is called.
     */
    public final b_2 secondaryContent;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final IconShapeType shapeType;
    public final Function0 onClick;
    /**
     * The three ints are passed as the last stored values, in order, just before the two call
     * arguments; no branch reads or changes them.
     */
    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;

    public ActionItemLambda(String title, Modifier modifier, TextType textType, b_2 avatarSource, b_2 secondaryAvatarSource, boolean flag1, boolean flag2, boolean flag3, boolean flag4, IconShapeType iconShapeType, Function0 onClick, int int1, int int2, int int3, int variant) {
        // The value is not range-checked, so 7, 100 or -1 all reach the bonus accent view through
        // default.
        this.index = variant;
        this.title = title;
        this.modifier = modifier;
        this.textType = textType;
        this.primaryContent = avatarSource;
        this.secondaryContent = secondaryAvatarSource;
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
            // Case 0 is written last, but Java dispatches on labels, not position. So index 0
            // still selects the action icon view, and default catches only values outside 0 to 6.
            case 1:
                return ActionItemsKt.recomposeActionItemIconFadeView(this.title, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 2:
                return ActionItemsKt.recomposeActionItemIconSecondaryView(this.title, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 3:
                return ActionItemsKt.recomposeActionItemIconAccentView(this.title, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 4:
                return BonusItemsKt.recomposeBonusItemIconView(this.title, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 5:
                return BonusItemsKt.recomposeBonusItemIconFadeView(this.title, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 6:
                return BonusItemsKt.recomposeBonusItemIconSecondaryView(this.title, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            // This branch is the bonus counterpart of the action accent view at 3 and has no label
            // of its own, so 7 is the variant that fits the four-above pattern.
            default:
                return BonusItemsKt.recomposeBonusItemIconAccentView(this.title, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 0:
                return ActionItemsKt.recomposeActionItemIconView(this.title, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);
        }
    }
}
