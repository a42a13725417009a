/*
 * Stores the arguments of a large two-text list item with four images and an icon shape, and on
 * invoke calls one of four IconLargeItemsKt views selected by variant. The fields are final and
 * written only by the constructor, so each invoke call repeats the same arguments. The first
 * invoke argument is cast to l and the second to Integer, and both are appended after the stored
 * values. The layout is IconItemBlockLambda's with secondText inserted after text.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class IconLargeItemSlotLambda
implements Function2 {
    // Selects which item view this lambda calls.
    public final int variant;
    public final String text;
    /**
     * secondText directly follows text in both the constructor and every view call, so the two
     * Strings must not be swapped.
     */
    public final String secondText;
    public final Modifier modifier;
    public final TextType textType;
    public final A0.b_2 firstImage;
    public final A0.b_2 secondImage;
    public final A0.b_2 thirdImage;
    public final long color;
    public final A0.b_2 fourthImage;
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;
    public final IconShapeType iconShapeType;
    public final Function0 onClick;
    public final int firstMask;
    public final int secondMask;
    public final int thirdMask;

    /**
     * variant, the last parameter, is not range-checked. Values outside 0 to 2 are kept and later
     * take the default branch.
     */
    public IconLargeItemSlotLambda(String text, String secondText, Modifier modifier, TextType textType, A0.b_2 firstImage, A0.b_2 secondImage, A0.b_2 thirdImage, long color, A0.b_2 fourthImage, boolean firstOption, boolean secondOption, boolean thirdOption, IconShapeType iconShapeType, Function0 onClick, int firstMask, int secondMask, int thirdMask, int variant) {
        this.variant = variant;
        this.text = text;
        this.secondText = secondText;
        this.modifier = modifier;
        this.textType = textType;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.color = color;
        this.fourthImage = fourthImage;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.iconShapeType = iconShapeType;
        this.onClick = onClick;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
        this.thirdMask = thirdMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l composer = (l) composerArg;
        // The case order differs from IconItemBlockLambda: here 2 selects the image view and the
        // default selects the primary vector view. For example, variant 2 calls
        // ItemImageIconLargeView, and variant 3 calls ItemVectorPrimaryIconLargeView.
        switch(this.variant) {
            case 0: {
                return IconLargeItemsKt.ItemVectorIconLargeView(this.text, this.secondText, this.modifier, this.textType, this.firstImage, this.secondImage, this.thirdImage, this.color, this.fourthImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            case 1: {
                return IconLargeItemsKt.ItemVectorFadeIconLargeView(this.text, this.secondText, this.modifier, this.textType, this.firstImage, this.secondImage, this.thirdImage, this.color, this.fourthImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            case 2: {
                return IconLargeItemsKt.ItemImageIconLargeView(this.text, this.secondText, this.modifier, this.textType, this.firstImage, this.secondImage, this.thirdImage, this.color, this.fourthImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            default: {
                // Negative values also land here, so a new case must be added above this branch to
                // avoid reaching the primary view.
                return IconLargeItemsKt.ItemVectorPrimaryIconLargeView(this.text, this.secondText, this.modifier, this.textType, this.firstImage, this.secondImage, this.thirdImage, this.color, this.fourthImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
        }
    }
}
