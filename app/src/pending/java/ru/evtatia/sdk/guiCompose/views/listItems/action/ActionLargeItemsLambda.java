/*
 * Bundles the arguments of a large value item that also takes an icon shape, so one of four
 * top-level functions can be rerun with them. The constructor copies sixteen values into final
 * fields. invoke casts its two arguments to the composer type and an int, then forwards all fields
 * in constructor order to a target chosen by kind, across two action and two bonus variants.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.action;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.bonus.BonusLargeItemsKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class ActionLargeItemsLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final TextType textType;
    public final String value;
    public final A0.b_2 image;
    public final boolean enabled;
    public final boolean selected;
    public final boolean loading;
    public final boolean divider;
    /**
     * This argument is missing from the other two action lambdas in this package; here it is
     * forwarded to all four branches in the same position, between divider and onClick.
     */
    public final IconShapeType iconShapeType;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ActionLargeItemsLambda(String title, String subtitle, Modifier modifier, TextType textType, String value, A0.b_2 image, boolean enabled, boolean selected, boolean loading, boolean divider, IconShapeType iconShapeType, Function0 onClick, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.textType = textType;
        this.value = value;
        this.image = image;
        this.enabled = enabled;
        this.selected = selected;
        this.loading = loading;
        this.divider = divider;
        this.iconShapeType = iconShapeType;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The mapping is 0 to action fade, 1 to action primary, 2 to bonus primary, and any other
     * value, such as 3 or -1, to bonus fade. The fade/primary order is reversed between the action
     * and bonus pairs, so a kind cannot be derived from a simple offset.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        l composer = (l) composerObject;
        // A null changedObject fails on unboxing, and a non-Integer fails on the cast, before any
        // branch is chosen.
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                return ActionLargeItemsKt.invokeValueFadeActionLargeView(this.title, this.subtitle, this.modifier, this.textType, this.value, this.image, this.enabled, this.selected, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            case 1:
                return ActionLargeItemsKt.invokeValuePrimaryActionLargeView(this.title, this.subtitle, this.modifier, this.textType, this.value, this.image, this.enabled, this.selected, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            case 2:
                return BonusLargeItemsKt.invokeValuePrimaryBonusLargeView(this.title, this.subtitle, this.modifier, this.textType, this.value, this.image, this.enabled, this.selected, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            default:
                return BonusLargeItemsKt.invokeValueFadeBonusLargeView(this.title, this.subtitle, this.modifier, this.textType, this.value, this.image, this.enabled, this.selected, this.loading, this.divider, this.iconShapeType, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
        }
    }
}
