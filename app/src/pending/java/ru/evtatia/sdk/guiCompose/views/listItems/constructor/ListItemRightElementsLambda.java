/*
 * Holds the arguments for a selector, a toggle or a failure content block, so the chosen one can
 * be rerun as a two-argument function. One Object field holds either a Modifier or a String,
 * depending on which constructor ran. invoke casts that field back to match the kind.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.unbind.ui.FailureResult;

public final class ListItemRightElementsLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final Object modifierOrText;
    public final boolean checked;
    public final int changed;

    /**
     * Fixes kind to 2, which makes invoke use the default branch, and stores the text in the
     * shared field. The parameter order here is text, changed, checked, unlike the other
     * constructor, where checked comes before changed.
     */
    public ListItemRightElementsLambda(String text, int changed, boolean checked) {
        this.kind = 2;
        this.checked = checked;
        this.modifierOrText = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        l composer = (l) composerObject;
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                return ListItemsRightElementsKt.invokeRightSelector((Modifier) this.modifierOrText, this.checked, this.changed, composer, intValue);
            case 1:
                return ListItemsRightElementsKt.invokeRightToggle((Modifier) this.modifierOrText, this.checked, this.changed, composer, intValue);
            default:
                // The shared field is cast to String here. If the Modifier constructor is given a
                // kind other than 0 or 1, this cast throws ClassCastException.
                return FailureResult.invokeFailureContent(this.checked, (String) this.modifierOrText, this.changed, composer, intValue);
        }
    }

    /**
     * Only kind 0 (selector) and kind 1 (toggle) read the shared field as a Modifier.
     */
    public ListItemRightElementsLambda(Modifier modifier, boolean checked, int changed, int kind) {
        this.kind = kind;
        this.modifierOrText = modifier;
        this.checked = checked;
        this.changed = changed;
    }
}
