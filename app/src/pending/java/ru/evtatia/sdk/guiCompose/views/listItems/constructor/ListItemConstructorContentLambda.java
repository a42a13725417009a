/*
 * Stores the arguments for either the generic list item built from content, left and right
 * elements, or for one of two detail items. It reuses the same Object-typed fields for both
 * shapes. Each constructor fills those fields from its own parameter list, and invoke casts them
 * back according to kind. kind therefore has to match the constructor and the runtime types that
 * were stored, or the casts in invoke throw ClassCastException.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.ui.Modifier;

import b0.l;

import k1.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.detail.DetailItemsKt;

public final class ListItemConstructorContentLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final Object contentOrTitle;
    public final Modifier modifier;
    public final Object leftOrTextType;
    public final Object rightOrSubtitle;
    public final Object stateOrValue;
    public final Object actionOrImage;
    public final boolean enabled;
    public final boolean loading;
    public final boolean divider;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Kind comes from the caller, and title, textType, subtitle, value and image go into the
     * shared Object fields. With kind 1, value must be a String; with kind 2 (or any value other
     * than 0 and 1), it must be a Function2. Kind 0 would cast the stored String title to
     * ContentElement and throw.
     */
    public ListItemConstructorContentLambda(String title, Modifier modifier, TextType textType, String subtitle, Object value, A0.b_2 image, boolean enabled, boolean loading, boolean divider, Function0 onClick, int changed, int defaults, int kind) {
        this.kind = kind;
        this.contentOrTitle = title;
        this.modifier = modifier;
        this.leftOrTextType = textType;
        this.rightOrSubtitle = subtitle;
        this.stateOrValue = value;
        this.actionOrImage = image;
        this.enabled = enabled;
        this.loading = loading;
        this.divider = divider;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind to 0, so this shape always reaches the generic list item. The state goes into
     * stateOrValue and secondAction into actionOrImage, which are the slots that branch 0 reads
     * back.
     */
    public ListItemConstructorContentLambda(ContentElement contentElement, Modifier modifier, LeftElement leftElement, RightElement rightElement, boolean enabled, boolean loading, boolean divider, h_2 state, Function0 onClick, Function0 secondAction, int changed, int defaults) {
        this.kind = 0;
        this.contentOrTitle = contentElement;
        this.modifier = modifier;
        this.leftOrTextType = leftElement;
        this.rightOrSubtitle = rightElement;
        this.enabled = enabled;
        this.loading = loading;
        this.divider = divider;
        this.stateOrValue = state;
        this.onClick = onClick;
        this.actionOrImage = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Each branch casts the shared fields to the types its target expects; the position of each
     * field in the call matches the constructor that stored it.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        l composer = (l) composerObject;
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                // The second Function0, read from actionOrImage, is passed after onClick.
                return ListItemsConstructorKt.listItemComposable((ContentElement) this.contentOrTitle, this.modifier, (LeftElement) this.leftOrTextType, (RightElement) this.rightOrSubtitle, this.enabled, this.loading, this.divider, (h_2) this.stateOrValue, this.onClick, (Function0) this.actionOrImage, this.changed, this.defaults, composer, intValue);
            case 1:
                // Branch 1 reads stateOrValue as a String, whereas the default branch reads the
                // same field as a Function2 content slot.
                return DetailItemsKt.showItemValueDetailView((String) this.contentOrTitle, this.modifier, (TextType) this.leftOrTextType, (String) this.rightOrSubtitle, (String) this.stateOrValue, (A0.b_2) this.actionOrImage, this.enabled, this.loading, this.divider, this.onClick, this.changed, this.defaults, composer, intValue);
            default:
                return DetailItemsKt.showItemCustomDetailView((String) this.contentOrTitle, this.modifier, (TextType) this.leftOrTextType, (String) this.rightOrSubtitle, (Function2) this.stateOrValue, (A0.b_2) this.actionOrImage, this.enabled, this.loading, this.divider, this.onClick, this.changed, this.defaults, composer, intValue);
        }
    }
}
