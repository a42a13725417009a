/*
 * Bundles the arguments of a large list item whose right side is a caller-supplied slot instead of
 * a text string, so the item can be run again as a two-argument function. The constructor stores
 * fifteen values once. invoke casts the composer and changed arguments and forwards them, with
 * every field in constructor order, to either the action or the bonus custom-content function,
 * depending on kind.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.action;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.bonus.BonusLargeItemsKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class ActionItemsLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final TextType textType;
    /**
     * Slot passed unchanged to the target function; this class only hands it on and does not call
     * it.
     */
    public final Function2 content;
    public final A0.b_2 image;
    public final boolean enabled;
    public final boolean selected;
    public final boolean loading;
    public final boolean divider;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ActionItemsLambda(String title, String subtitle, Modifier modifier, TextType textType, Function2 content, A0.b_2 image, boolean enabled, boolean selected, boolean loading, boolean divider, Function0 onClick, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.textType = textType;
        this.content = content;
        this.image = image;
        this.enabled = enabled;
        this.selected = selected;
        this.loading = loading;
        this.divider = divider;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Kind 0 selects the action custom view; every other kind selects the bonus custom view, so
     * only the value 0 is distinguished.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        l composer = (l) composerObject;
        // A null or non-Integer changedObject throws here, before either target function runs.
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                return ActionLargeItemsKt.invokeCustomActionLargeView(this.title, this.subtitle, this.modifier, this.textType, this.content, this.image, this.enabled, this.selected, this.loading, this.divider, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            default:
                return BonusLargeItemsKt.invokeCustomBonusLargeView(this.title, this.subtitle, this.modifier, this.textType, this.content, this.image, this.enabled, this.selected, this.loading, this.divider, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
        }
    }
}
