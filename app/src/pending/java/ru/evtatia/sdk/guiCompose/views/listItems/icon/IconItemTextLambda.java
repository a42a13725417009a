/*
 * Stores the arguments of a list-item view that shows an extra String value, and on invoke
 * forwards them to one of two IconItemsKt views selected by variant. The fields are final and set
 * only in the constructor, so each invoke call reuses them unchanged. The first invoke argument is
 * cast to l and the second to Integer, and both are appended after the stored values. The
 * parameter layout follows IconItemBlockLambda, but value takes the place of the first image and
 * there are three images, not four.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class IconItemTextLambda
implements Function2 {
    // Selects which item view this lambda calls.
    public final int variant;
    public final String text;
    public final Modifier modifier;
    public final TextType textType;
    /**
     * value sits between textType and the first image in both the constructor and the view calls,
     * so reordering it here requires the same change in both.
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
     * Parameters are stored as given. Nothing checks variant against the two supported cases, so
     * any int is accepted.
     */
    public IconItemTextLambda(String text, Modifier modifier, TextType textType, String value, A0.b_2 firstImage, A0.b_2 secondImage, long color, A0.b_2 thirdImage, boolean firstOption, boolean secondOption, boolean thirdOption, IconShapeType iconShapeType, Function0 onClick, int firstMask, int secondMask, int thirdMask, int variant) {
        this.variant = variant;
        this.text = text;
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
        // Only 0 selects the fade view. Any other value, such as 1 or 5, selects the primary view.
        switch(this.variant) {
            case 0: {
                return IconItemsKt.ItemValueFadeIconView(this.text, this.modifier, this.textType, this.value, this.firstImage, this.secondImage, this.color, this.thirdImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            default: {
                return IconItemsKt.ItemValuePrimaryIconView(this.text, this.modifier, this.textType, this.value, this.firstImage, this.secondImage, this.color, this.thirdImage, this.firstOption, this.secondOption, this.thirdOption, this.iconShapeType, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
        }
    }
}
