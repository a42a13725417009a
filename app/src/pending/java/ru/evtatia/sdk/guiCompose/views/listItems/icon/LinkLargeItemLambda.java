/*
 * Stores the arguments of either an icon item or a large link item, and on invoke calls one of
 * four views selected by variant: two from IconItemsKt and two from LinkLargeItemsKt. Three Object
 * payload fields hold values whose types depend on the chosen view. Each of the two constructors
 * fits one pair of variants. The first invoke argument is cast to l and the second to Integer, and
 * both are appended after the stored values.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;
import ru.evtatia.sdk.guiCompose.views.listItems.link.LinkLargeItemsKt;

public final class LinkLargeItemLambda
implements Function2 {
    // Selects which item view this lambda calls; the payload fields are cast to match it.
    public final int variant;
    public final String text;
    public final Modifier modifier;
    public final TextType textType;
    /**
     * For variants 0 and 2 this must be a String, and for variant 1 a Function2. For the default
     * it is cast to String and passed as the second argument, right after text.
     */
    public final Object firstPayload;
    public final A0.b_2 image;
    /**
     * For variants 0 and 1 it is cast to A0.b_2, and for the other variants to String.
     */
    public final Object secondPayload;
    public final long color;
    /**
     * For variants 0 and 1 it is cast to A0.b_2, and for variant 2 to String. For the default it
     * is cast to Function2.
     */
    public final Object thirdPayload;
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;
    public final Function0 onClick;
    public final int firstMask;
    public final int secondMask;
    public final int thirdMask;

    /**
     * Its parameter types fit variants 0 and 1, where the second and third payloads are A0.b_2.
     * Used with variant 2 or higher, a non-null A0.b_2 payload is cast to String at invoke time
     * and throws ClassCastException.
     */
    public LinkLargeItemLambda(String text, Modifier modifier, TextType textType, Object firstPayload, A0.b_2 image, A0.b_2 secondPayload, long color, A0.b_2 thirdPayload, boolean firstOption, boolean secondOption, boolean thirdOption, Function0 onClick, int firstMask, int secondMask, int thirdMask, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.textType = textType;
        this.firstPayload = firstPayload;
        this.image = image;
        this.secondPayload = secondPayload;
        this.color = color;
        this.thirdPayload = thirdPayload;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.onClick = onClick;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
        this.thirdMask = thirdMask;
    }

    /**
     * Its parameter types fit variants 2 and above. firstPayload follows text here, matching the
     * order of the LinkLargeItemsKt calls. Used with variant 0 or 1, a non-null String
     * secondPayload would fail the A0.b_2 cast.
     */
    public LinkLargeItemLambda(String text, String firstPayload, Modifier modifier, TextType textType, String secondPayload, long color, Object thirdPayload, A0.b_2 image, boolean firstOption, boolean secondOption, boolean thirdOption, Function0 onClick, int firstMask, int secondMask, int thirdMask, int variant) {
        this.variant = variant;
        this.text = text;
        this.firstPayload = firstPayload;
        this.modifier = modifier;
        this.textType = textType;
        this.secondPayload = secondPayload;
        this.color = color;
        this.thirdPayload = thirdPayload;
        this.image = image;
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
        // 0 and 1 call the IconItemsKt value and custom views, 2 calls the link value view, and
        // any other value, for example 3 or -1, calls the custom link view.
        switch(this.variant) {
            case 0: {
                return IconItemsKt.ItemValueIconView(this.text, this.modifier, this.textType, (String) this.firstPayload, this.image, (A0.b_2) this.secondPayload, this.color, (A0.b_2) this.thirdPayload, this.firstOption, this.secondOption, this.thirdOption, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            case 1: {
                return IconItemsKt.ItemCustomIconView(this.text, this.modifier, this.textType, (Function2) this.firstPayload, this.image, (A0.b_2) this.secondPayload, this.color, (A0.b_2) this.thirdPayload, this.firstOption, this.secondOption, this.thirdOption, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            case 2: {
                // All three payloads are cast to String, and the image is passed after
                // thirdPayload instead of after textType.
                return LinkLargeItemsKt.ItemValueLinkLargeView(this.text, (String) this.firstPayload, this.modifier, this.textType, (String) this.secondPayload, this.color, (String) this.thirdPayload, this.image, this.firstOption, this.secondOption, this.thirdOption, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
            default: {
                // Same argument order as variant 2, except that thirdPayload is cast to Function2
                // instead of String.
                return LinkLargeItemsKt.ItemCustomLinkLargeView(this.text, (String) this.firstPayload, this.modifier, this.textType, (String) this.secondPayload, this.color, (Function2) this.thirdPayload, this.image, this.firstOption, this.secondOption, this.thirdOption, this.onClick, this.firstMask, this.secondMask, this.thirdMask, composer, (Integer) changedArg);
            }
        }
    }
}
