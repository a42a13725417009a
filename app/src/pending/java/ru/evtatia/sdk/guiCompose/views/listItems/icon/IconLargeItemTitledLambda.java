/*
 * Stores the arguments of a large two-text list item that shows an extra String value, and on
 * invoke calls one of two IconLargeItemsKt views selected by variant. The fields are final and set
 * once, so each invoke call forwards identical stored values. The first invoke argument is cast to
 * l and the second to Integer, and both are appended last. The layout is IconItemTextLambda's with
 * secondText after text.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class IconLargeItemTitledLambda
implements Function2 {
    // Selects which item view this lambda calls.
    public final int variant;
    public final String text;
    public final String secondText;
    public final Modifier modifier;
    public final TextType textType;
    /**
     * value comes after textType and before the three images in both the constructor and the view
     * calls.
     */
    public final String value;
    public final A0.b_2 firstImage;
    public final A0.b_2 secondImage;
    public final long color;
    public final A0.b_2 thirdImage;
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;
    public final IconShapeType iconShapeType;
    public final Function0 onClick;
    public final int firstMask;
    public final int secondMask;
    public final int thirdMask;

    /**
     * Parameters are stored without validation, so null texts or images and any variant value are
     * accepted.
     */
    public IconLargeItemTitledLambda(String text, String secondText, Modifier modifier, TextType textType, String value, A0.b_2 firstImage, A0.b_2 secondImage, long color, A0.b_2 thirdImage, boolean firstOption, boolean secondOption, boolean thirdOption, IconShapeType iconShapeType, Function0 onClick, int firstMask, int secondMask, int thirdMask, int variant) {
        this.variant = variant;
        this.text = text;
        this.secondText = secondText;
        this.modifier = modifier;
        this.textType = textType;
        this.value = value;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.color = color;
        this.thirdImage = thirdImage;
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
        // The mapping is the reverse of IconItemTextLambda: 0 selects the primary view, and any
        // other value, for example 1, selects the fade view.
        switch(this.variant) {
            case 0: {
                return IconLargeItemsKt.ItemValuePrimaryIconLargeView(this.text, this.secondText, this.modifier, this.textType, this.value, this.firstImage, this.secondImage, this.color, this.thirdImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            default: {
                return IconLargeItemsKt.ItemValueFadeIconLargeView(this.text, this.secondText, this.modifier, this.textType, this.value, this.firstImage, this.secondImage, this.color, this.thirdImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
        }
    }
}
