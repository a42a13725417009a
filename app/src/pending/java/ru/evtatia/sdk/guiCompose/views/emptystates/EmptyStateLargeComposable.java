/*
 * Captures the arguments of a large empty state composable so it can be called again later with
 * two fresh values. invoke casts the first argument to l, unboxes the second as an int, and
 * forwards both after all the captured fields. lambdaId 0 routes to the plain view and any other
 * id to the inverse view, so both variants share one class.
 */
package ru.evtatia.sdk.guiCompose.views.emptystates;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmptyStateLargeComposable implements Function2 {
    // Selects which empty state composable this shared lambda restarts
    public final int lambdaId;
    /**
     * Passed through unchanged, just before the composer, in both cases; the int given to invoke
     * is a separate, later argument.
     */
    public final int $$changed;
    public final int $$default;
    public final String $actionText;
    public final String $description;
    public final Modifier $modifier;
    public final Function0 $onAction;
    public final boolean $showAction;
    public final b_2 $state;
    public final String $title;

    /**
     * Each parameter is stored as it is, except the last int, i3, which becomes lambdaId and is
     * never forwarded to a view.
     */
    public EmptyStateLargeComposable(Modifier modifier, b_2 state, String str, String str2, String str3, boolean z, Function0 function0, int i, int i2, int i3) {
        this.lambdaId = i3;
        this.$modifier = modifier;
        this.$state = state;
        this.$title = str;
        this.$description = str2;
        this.$actionText = str3;
        this.$showAction = z;
        this.$onAction = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is matched explicitly, so every other id, negatives included, reaches the inverse
        // view.
        switch (this.lambdaId) {
            case 0:
                l composer = (l) obj;
                int intValue = ((Integer) obj2).intValue();
                return EmptyStateLargeViewKt.invokeEmptyStateLargeView(this.$modifier, this.$state, this.$title, this.$description, this.$actionText, this.$showAction, this.$onAction, this.$$changed, this.$$default, composer, intValue);
            default:
                l composer2 = (l) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return EmptyStateLargeViewKt.invokeEmptyStateLargeInverseView(this.$modifier, this.$state, this.$title, this.$description, this.$actionText, this.$showAction, this.$onAction, this.$$changed, this.$$default, composer2, intValue2);
        }
    }
}
