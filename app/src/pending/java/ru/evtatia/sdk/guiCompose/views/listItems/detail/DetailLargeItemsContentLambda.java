/*
 * Holds the arguments of a large detail item, so either its custom-content form or its value form
 * can be rerun. Both forms share one Object field for the part that differs. invoke casts that
 * field to the type its target needs before forwarding all fields with the composer and changed
 * arguments. Kind must agree with what was stored, or the cast throws ClassCastException.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.detail;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class DetailLargeItemsContentLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final TextType textType;
    public final String description;
    /**
     * A separate String that is passed to both branches, in addition to the kind-dependent
     * valueOrContent.
     */
    public final String value;
    // Function2 content for kind 0, String value otherwise
    public final Object valueOrContent;
    public final A0.b_2 image;
    public final boolean enabled;
    public final boolean loading;
    public final boolean divider;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The constructor does not check valueOrContent against kind. For example, kind 0 with a
     * String stored fails in invoke, not here.
     */
    public DetailLargeItemsContentLambda(String title, String subtitle, Modifier modifier, TextType textType, String description, String value, Object valueOrContent, A0.b_2 image, boolean enabled, boolean loading, boolean divider, Function0 onClick, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.textType = textType;
        this.description = description;
        this.value = value;
        this.valueOrContent = valueOrContent;
        this.image = image;
        this.enabled = enabled;
        this.loading = loading;
        this.divider = divider;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Kind 0 selects the custom view; any other value selects the value view.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        l composer = (l) composerObject;
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                return DetailLargeItemsKt.recomposeItemCustomDetailLargeView(this.title, this.subtitle, this.modifier, this.textType, this.description, this.value, (Function2) this.valueOrContent, this.image, this.enabled, this.loading, this.divider, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
            default:
                return DetailLargeItemsKt.recomposeItemValueDetailLargeView(this.title, this.subtitle, this.modifier, this.textType, this.description, this.value, (String) this.valueOrContent, this.image, this.enabled, this.loading, this.divider, this.onClick, this.changed, this.changed1, this.defaults, composer, intValue);
        }
    }
}
