/*
 * Stores the arguments of one list-item view in final fields and, when invoked with two arguments,
 * calls one of four IconItemsKt item views chosen by variant. Only the constructor writes the
 * fields, so repeated invoke calls pass the same text, images, color, flags, click handler and
 * masks in the same order. Only the two invoke arguments change between calls. The first is cast
 * to l and the second to Integer, then both go last in the view call.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class IconItemBlockLambda
implements Function2 {
    // Selects which item view this lambda calls.
    public final int variant;
    public final String text;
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
     * variant comes last in the parameter list but is stored first. Every other parameter is
     * stored in the field of the same name with no checks, so null values reach the item view as
     * given.
     */
    public IconItemBlockLambda(String text, Modifier modifier, TextType textType, A0.b_2 firstImage, A0.b_2 secondImage, A0.b_2 thirdImage, long color, A0.b_2 fourthImage, boolean firstOption, boolean secondOption, boolean thirdOption, IconShapeType iconShapeType, Function0 onClick, int firstMask, int secondMask, int thirdMask, int variant) {
        this.variant = variant;
        this.text = text;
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
        // 0, 1 and 2 select the plain, fade and primary vector views. Any other value, for example
        // 3 or -1, falls to the default branch, which calls ItemImageIconView.
        switch(this.variant) {
            case 0: {
                return IconItemsKt.ItemVectorIconView(this.text, this.modifier, this.textType, this.firstImage, this.secondImage, this.thirdImage, this.color, this.fourthImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            case 1: {
                return IconItemsKt.ItemVectorFadeIconView(this.text, this.modifier, this.textType, this.firstImage, this.secondImage, this.thirdImage, this.color, this.fourthImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            case 2: {
                return IconItemsKt.ItemVectorPrimaryIconView(this.text, this.modifier, this.textType, this.firstImage, this.secondImage, this.thirdImage, this.color, this.fourthImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            default: {
                // The argument order matches the other three calls exactly, so a view added here
                // must accept the same seventeen leading parameters followed by the composer and
                // the Integer.
                return IconItemsKt.ItemImageIconView(this.text, this.modifier, this.textType, this.firstImage, this.secondImage, this.thirdImage, this.color, this.fourthImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
        }
    }
}
