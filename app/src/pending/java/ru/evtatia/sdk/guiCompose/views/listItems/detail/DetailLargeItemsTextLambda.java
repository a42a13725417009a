/*
 * Holds the arguments of a large detail item that shows two text values and an icon shape, so
 * either its primary or its fade variant can be rerun. The constructor stores seventeen values
 * once. invoke unpacks the composer and changed arguments and forwards every field, in constructor
 * order, to the variant chosen by kind.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.detail;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class DetailLargeItemsTextLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final TextType textType;
    public final String description;
    public final String value;
    /**
     * Forwarded directly after value; since both are Strings, swapping them at construction
     * compiles without error and shows the texts in each other's place.
     */
    public final String secondaryValue;
    public final A0.b_2 image;
    public final boolean enabled;
    public final boolean loading;
    public final boolean divider;
    public final IconShapeType iconShapeType;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public DetailLargeItemsTextLambda(String title, String subtitle, Modifier modifier, TextType textType, String description, String value, String secondaryValue, A0.b_2 image, boolean enabled, boolean loading, boolean divider, IconShapeType iconShapeType, Function0 onClick, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.textType = textType;
        this.description = description;
        this.value = value;
        this.secondaryValue = secondaryValue;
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
     * Only kind 0 selects the primary variant; every other value selects the fade variant.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        l composer = (l) composerObject;
        // A null changedObject throws NullPointerException here.
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                return DetailLargeItemsKt.recomposeItemValuePrimaryDetailLargeView(this.title, this.subtitle, this.modifier, this.textType, this.description, this.value, this.secondaryValue, this.image, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            default:
                return DetailLargeItemsKt.recomposeItemValueFadeDetailLargeView(this.title, this.subtitle, this.modifier, this.textType, this.description, this.value, this.secondaryValue, this.image, this.enabled, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
        }
    }
}
