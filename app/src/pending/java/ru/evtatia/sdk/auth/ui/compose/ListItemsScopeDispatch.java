/*
 * Pairs a float and an s0_2 into a one-argument Kotlin function over r_2. Its invoke passes the
 * float, the s0_2 and the r_2 argument to one of two update functions chosen by the index.
 */
package ru.evtatia.sdk.auth.ui.compose;

import L0.r_2;

import b0.p0_2;
import b0.s0_2;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemsConstructorKt;

public final class ListItemsScopeDispatch implements Function1 {
    // Selects which function this instance forwards to.
    public final int index;
    public final float size;
    public final s0_2 state;

    public ListItemsScopeDispatch(float f, s0_2 mutableState, int i) {
        this.index = i;
        this.size = f;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        s0_2 mutableState = this.state;
        r_2 scope = (r_2) obj;
        switch (i) {
            case 0:
                return ItemImageRoundIconServicesContent.updateMeasuredWidth(this.size, mutableState, scope);
            default:
                // Any index but 0 lands here and requires the stored s0_2 to also be a p0_2;
                // otherwise the cast throws ClassCastException.
                return ListItemsConstructorKt.updateSpaceFromWidth(this.size, (p0_2) mutableState, scope);
        }
    }
}
