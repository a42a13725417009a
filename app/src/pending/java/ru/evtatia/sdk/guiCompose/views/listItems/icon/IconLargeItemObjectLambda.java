/*
 * Stores the arguments of a large two-text list item whose content slot holds either a Function2
 * or a String, and on invoke calls the matching IconLargeItemsKt view. variant decides both which
 * view is called and which type content is cast to. Unlike the other icon lambdas, this class
 * carries no IconShapeType. The first invoke argument is cast to l and the second to Integer.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class IconLargeItemObjectLambda
implements Function2 {
    // Selects which item view this lambda calls; content is cast to match it.
    public final int variant;
    public final String text;
    public final String secondText;
    public final Modifier modifier;
    public final TextType textType;
    /**
     * Typed as Object because its expected type depends on variant: Function2 for 0 and String for
     * any other value. Null passes both casts.
     */
    public final Object content;
    public final A0.b_2 firstImage;
    public final A0.b_2 secondImage;
    public final long color;
    public final A0.b_2 thirdImage;
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;
    public final Function0 onClick;
    public final int firstMask;
    public final int secondMask;
    public final int thirdMask;

    /**
     * Nothing here ties content's type to variant. A mismatch, such as a String with variant 0, is
     * accepted and only fails at invoke time.
     */
    public IconLargeItemObjectLambda(String text, String secondText, Modifier modifier, TextType textType, Object content, A0.b_2 firstImage, A0.b_2 secondImage, long color, A0.b_2 thirdImage, boolean firstOption, boolean secondOption, boolean thirdOption, Function0 onClick, int firstMask, int secondMask, int thirdMask, int variant) {
        this.variant = variant;
        this.text = text;
        this.secondText = secondText;
        this.modifier = modifier;
        this.textType = textType;
        this.content = content;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.color = color;
        this.thirdImage = thirdImage;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.onClick = onClick;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
        this.thirdMask = thirdMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l composer = (l) composerArg;
        // Example: variant 0 with a Function2 content calls ItemCustomIconLargeView. Variant 2
        // with content "42" casts it to String and calls ItemValueIconLargeView.
        switch(this.variant) {
            case 0: {
                return IconLargeItemsKt.ItemCustomIconLargeView(this.text, this.secondText, this.modifier, this.textType, (Function2) this.content, this.firstImage, this.secondImage, this.color, this.thirdImage, this.firstOption, this.secondOption, this.thirdOption, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            default: {
                // If content is a non-null non-String here, the cast throws ClassCastException
                // before the view is called.
                return IconLargeItemsKt.ItemValueIconLargeView(this.text, this.secondText, this.modifier, this.textType, (String) this.content, this.firstImage, this.secondImage, this.color, this.thirdImage, this.firstOption, this.secondOption, this.thirdOption, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
        }
    }
}
