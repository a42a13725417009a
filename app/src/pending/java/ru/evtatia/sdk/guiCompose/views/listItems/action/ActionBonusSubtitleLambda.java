/*
 * Captures a title, modifier, text type, subtitle String, b_2 content, four flags, a click
 * callback and two ints. When invoked, it passes them with its two arguments to a simple value
 * view. Variant 0 calls the ActionItemsKt simple value view and any other variant calls the
 * BonusItemsKt one. Both take the same argument order, so changing the variant changes only which
 * view receives the values.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.action;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.bonus.BonusItemsKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class ActionBonusSubtitleLambda implements Function2 {
    // 0: action item, otherwise: bonus item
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
    public final Function0 onClick;
    public final int firstInt;
    public final int secondInt;

    public ActionBonusSubtitleLambda(String title, Modifier modifier, TextType textType, String subtitle, b_2 avatarSource, boolean flag1, boolean flag2, boolean flag3, boolean flag4, Function0 onClick, int int1, int int2, int variant) {
        // Only 0 is special; for example, variant 1 and variant 5 both reach the bonus view.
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
        this.onClick = onClick;
        this.firstInt = int1;
        this.secondInt = int2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            // The default label sits before case 0 but still runs only when index is not 0, since
            // Java matches case labels first.
            default:
                return BonusItemsKt.recomposeBonusItemValueSimpleView(this.title, this.modifier, this.textType, this.subtitle, this.content, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.onClick, this.firstInt, this.secondInt, (l) p1, (Integer) p2);

            case 0:
                // The casts of the two call arguments happen here at each call, so a caller
                // passing other types gets ClassCastException from invoke, not from construction.
                return ActionItemsKt.recomposeActionItemValueSimpleView(this.title, this.modifier, this.textType, this.subtitle, this.content, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.onClick, this.firstInt, this.secondInt, (l) p1, (Integer) p2);
        }
    }
}
