/*
 * Holds the arguments of a detail item that shows a text value and an icon shape, so either the
 * primary or the fade variant can be rerun. The constructor stores fifteen values once. invoke
 * unpacks the composer and changed arguments and forwards all fields, in constructor order, to the
 * variant picked by kind.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.detail;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class DetailItemsTextLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final String title;
    public final Modifier modifier;
    public final TextType textType;
    public final String subtitle;
    /**
     * Text value forwarded in the fifth position, after subtitle and before image.
     */
    public final String value;
    public final A0.b_2 image;
    public final boolean enabled;
    public final boolean loading;
    public final boolean divider;
    public final IconShapeType iconShapeType;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public DetailItemsTextLambda(String title, Modifier modifier, TextType textType, String subtitle, String value, A0.b_2 image, boolean enabled, boolean loading, boolean divider, IconShapeType iconShapeType, Function0 onClick, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.textType = textType;
        this.subtitle = subtitle;
        this.value = value;
        this.image = image;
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
     * Only kind 0 selects the primary variant; any other value selects the fade variant.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        l composer = (l) composerObject;
        // A null or non-Integer changedObject throws here.
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                return DetailItemsKt.showItemValuePrimaryDetailView(this.title, this.modifier, this.textType, this.subtitle, this.value, this.image, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            default:
                return DetailItemsKt.showItemValueFadeDetailView(this.title, this.modifier, this.textType, this.subtitle, this.value, this.image, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
        }
    }
}
