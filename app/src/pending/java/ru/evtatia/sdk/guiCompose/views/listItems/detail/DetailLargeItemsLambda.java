/*
 * Holds the arguments of a large detail item that carries a description, a value, two images and
 * an icon shape, so one of four large detail functions can be rerun. The constructor copies
 * seventeen values into final fields. invoke casts the composer and changed arguments and forwards
 * every field in constructor order to the target chosen by kind. All four targets take the same
 * list, so kind alone decides the variant.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.detail;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class DetailLargeItemsLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final TextType textType;
    public final String description;
    public final String value;
    public final A0.b_2 leftImage;
    public final A0.b_2 rightImage;
    public final boolean enabled;
    public final boolean loading;
    public final boolean divider;
    public final IconShapeType iconShapeType;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * leftImage precedes rightImage both here and in every forwarded call; reordering one without
     * the other mixes up the images.
     */
    public DetailLargeItemsLambda(String title, String subtitle, Modifier modifier, TextType textType, String description, String value, A0.b_2 leftImage, A0.b_2 rightImage, boolean enabled, boolean loading, boolean divider, IconShapeType iconShapeType, Function0 onClick, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.textType = textType;
        this.description = description;
        this.value = value;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.enabled = enabled;
        this.loading = loading;
        this.divider = divider;
        this.iconShapeType = iconShapeType;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The mapping is 0 to image, 1 to vector, 2 to vector fade, and any other value to vector
     * primary. For example, -1 and 3 both render the primary variant.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        l composer = (l) composerObject;
        // Unboxing here fails on a null changedObject before any target is reached.
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                return DetailLargeItemsKt.recomposeItemImageDetailLargeView(this.title, this.subtitle, this.modifier, this.textType, this.description, this.value, this.leftImage, this.rightImage, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            case 1:
                return DetailLargeItemsKt.recomposeItemVectorDetailLargeView(this.title, this.subtitle, this.modifier, this.textType, this.description, this.value, this.leftImage, this.rightImage, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            case 2:
                return DetailLargeItemsKt.recomposeItemVectorFadeDetailLargeView(this.title, this.subtitle, this.modifier, this.textType, this.description, this.value, this.leftImage, this.rightImage, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            default:
                return DetailLargeItemsKt.recomposeItemVectorPrimaryDetailLargeView(this.title, this.subtitle, this.modifier, this.textType, this.description, this.value, this.leftImage, this.rightImage, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
        }
    }
}
