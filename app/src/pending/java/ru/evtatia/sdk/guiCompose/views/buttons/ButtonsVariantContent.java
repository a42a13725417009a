/*
 * Stores the arguments of text buttons that also carry a loading flag. Called as a two-argument
 * function, it passes them, together with the two call arguments, to one of five ButtonsKt
 * adapters. Every branch casts the first argument to l and unboxes the second as an Integer before
 * the call, so the variant set in the constructor is the only thing that changes the outcome.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonsVariantContent implements Function2 {
    public final boolean enabled;
    public final String text;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;
    public final boolean loading;
    /**
     * 0 selects outlineButtonViewAdapter, 1 secondaryButtonViewAdapter, 2 primaryButtonViewAdapter
     * and 3 primaryButtonInverseViewAdapter. Every other value, such as 5 or -1, goes to
     * tertiaryButtonViewAdapter.
     */
    public final int variant;

    /**
     * Callers must pass loading after enabled and before onClick, which is not the order the
     * fields are declared in. Swapping the two booleans still compiles but hands the adapters the
     * wrong flags.
     */
    public ButtonsVariantContent(String text, Modifier modifier, boolean enabled, boolean loading, Function0 onClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.variant) {
            case 0: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.outlineButtonViewAdapter(this.text, this.modifier, this.enabled, this.loading, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            case 1: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.secondaryButtonViewAdapter(this.text, this.modifier, this.enabled, this.loading, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            case 2: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.primaryButtonViewAdapter(this.text, this.modifier, this.enabled, this.loading, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            case 3: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.primaryButtonInverseViewAdapter(this.text, this.modifier, this.enabled, this.loading, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            default: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.tertiaryButtonViewAdapter(this.text, this.modifier, this.enabled, this.loading, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
        }
    }
}
