/*
 * Captures the arguments of the large action and bonus list item views, which take both a title
 * and a subtitle plus two b_2 sources, and replays them as a two-argument function. invoke appends
 * its arguments, cast to l and Integer, after the stored values and calls one of eight targets by
 * variant. Variants 0 to 3 reach the ActionLargeItemsKt icon, fade, secondary and accent views, 4
 * to 6 reach the BonusLargeItemsKt icon, fade and secondary views, and anything else reaches its
 * accent view. Every target takes the same parameters in the same order.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.action;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.bonus.BonusLargeItemsKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class ActionLargeItemLambda implements Function2 {
    // selects which composable this lambda recomposes
    public final int index;
    public final String title;
    /**
     * Passed second, straight after title; this is the only change in argument order from
     * ActionItemLambda, whose item views take no subtitle.
     */
    public final String subtitle;
    public final Modifier modifier;
    public final TextType textType;
    public final b_2 primaryContent;
    public final b_2 secondaryContent;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final IconShapeType shapeType;
    public final Function0 onClick;
    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;

    /**
     * All values are stored as given, with no null or range checks, so a null modifier or callback
     * reaches the target view unchanged.
     */
    public ActionLargeItemLambda(String title, String subtitle, Modifier modifier, TextType textType, b_2 primaryContent, b_2 secondaryContent, boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, IconShapeType shapeType, Function0 onClick, int firstInt, int secondInt, int thirdInt, int variant) {
        // For example, variant 5 selects the large bonus fade view, while 7 or -2 select the large
        // bonus accent view through default.
        this.index = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.textType = textType;
        this.primaryContent = primaryContent;
        this.secondaryContent = secondaryContent;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.shapeType = shapeType;
        this.onClick = onClick;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 1:
                // Casting the first argument to l and the second to Integer throws
                // ClassCastException for a mismatched caller; the cast happens on each call, not
                // at construction.
                return ActionLargeItemsKt.recomposeActionLargeItemFadeView(this.title, this.subtitle, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 2:
                return ActionLargeItemsKt.recomposeActionLargeItemSecondaryView(this.title, this.subtitle, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 3:
                return ActionLargeItemsKt.recomposeActionLargeItemAccentView(this.title, this.subtitle, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 4:
                return BonusLargeItemsKt.recomposeBonusLargeItemIconView(this.title, this.subtitle, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 5:
                return BonusLargeItemsKt.recomposeBonusLargeItemFadeView(this.title, this.subtitle, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 6:
                return BonusLargeItemsKt.recomposeBonusLargeItemSecondaryView(this.title, this.subtitle, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            // Written before case 0 but matched last: Java tries every case label first, so only
            // indexes other than 0 to 6 land here.
            default:
                return BonusLargeItemsKt.recomposeBonusLargeItemAccentView(this.title, this.subtitle, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

            case 0:
                return ActionLargeItemsKt.recomposeActionLargeItemIconView(this.title, this.subtitle, this.modifier, this.textType, this.primaryContent, this.secondaryContent, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.shapeType, this.onClick, this.firstInt, this.secondInt, this.thirdInt, (l) p1, (Integer) p2);

        }
    }
}
