/*
 * Holds the arguments of a detail item that carries two images and an icon shape, so one of four
 * detail functions can be rerun with them. The constructor stores fifteen values. invoke casts its
 * composer and changed arguments and forwards every field in a fixed order to the function chosen
 * by kind. The four targets receive the same argument list, so changing kind changes only which
 * image or vector variant is drawn.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.detail;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class DetailItemsLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final String title;
    public final Modifier modifier;
    public final TextType textType;
    public final String subtitle;
    /**
     * Passed before rightImage to every branch; swapping the two constructor arguments would swap
     * the images in every variant.
     */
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

    public DetailItemsLambda(String title, Modifier modifier, TextType textType, String subtitle, A0.b_2 leftImage, A0.b_2 rightImage, boolean enabled, boolean loading, boolean divider, IconShapeType iconShapeType, Function0 onClick, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.textType = textType;
        this.subtitle = subtitle;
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
     * primary, so for example kind 7 renders the primary variant.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        l composer = (l) composerObject;
        // Both casts run before the switch, so a wrong argument type fails even for an otherwise
        // valid kind.
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                return DetailItemsKt.showItemImageDetailView(this.title, this.modifier, this.textType, this.subtitle, this.leftImage, this.rightImage, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            case 1:
                return DetailItemsKt.showItemVectorDetailView(this.title, this.modifier, this.textType, this.subtitle, this.leftImage, this.rightImage, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            case 2:
                return DetailItemsKt.showItemVectorFadeDetailView(this.title, this.modifier, this.textType, this.subtitle, this.leftImage, this.rightImage, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            default:
                return DetailItemsKt.showItemVectorPrimaryDetailView(this.title, this.modifier, this.textType, this.subtitle, this.leftImage, this.rightImage, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
        }
    }
}
