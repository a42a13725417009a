/*
 * Holds the arguments of a plain text line, so either the common title or the common subtitle
 * function can be rerun with them. Eight values are stored by the constructor. invoke forwards
 * them, together with the composer and changed arguments, to a function chosen by kind.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function2;

import v0.A_2;

public final class ListItemConstructorLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final TextType textType;
    public final A_2 appearance;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;
    public final int defaults;

    public ListItemConstructorLambda(String text, Modifier modifier, TextType textType, A_2 appearance, boolean enabled, boolean selected, int changed, int defaults, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.textType = textType;
        this.appearance = appearance;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 0 selects the title; every other kind selects the subtitle.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                // The changed argument is passed as the cast Integer, without first being unboxed
                // into a local the way the other lambdas in this document do.
                return ListItemsCommonKt.invokeCommonTitle(this.text, this.modifier, this.textType, this.appearance, this.enabled, this.selected, this.changed, this.defaults, (l) composerObject, (Integer) changedObject);
            default:
                return ListItemsCommonKt.invokeCommonSubtitle(this.text, this.modifier, this.textType, this.appearance, this.enabled, this.selected, this.changed, this.defaults, (l) composerObject, (Integer) changedObject);
        }
    }
}
