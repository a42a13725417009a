/*
 * Passes a stored float and state, together with the r_2 coordinates it receives, to a container
 * height update of the popup dialog. Variant 0 updates the top container, and any other value
 * updates the bottom one.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import L0.r_2;

import b0.s0_2;

import kotlin.jvm.functions.Function1;

/**
 * Updates a popup dialog container height from a positioned layout; {@code variant} selects the container.
 */
public final class PopupDialogOffsetLambda implements Function1 {
    public final int variant;
    /**
     * Forwarded unchanged as the first argument of either update handler.
     */
    public final float dimension;
    public final s0_2 state;

    /**
     * variant is the last parameter, after the float and the state.
     */
    public PopupDialogOffsetLambda(float dimension, s0_2 state, int variant) {
        this.variant = variant;
        this.dimension = dimension;
        this.state = state;
    }

    @Override
    public final Object invoke(Object positioned) {
        switch (this.variant) {
            case 0:
                {
                    s0_2 state = this.state;
                    // The argument is cast to r_2 before the call, so any other type throws
                    // ClassCastException.
                    r_2 coordinates = (r_2) positioned;
                    return PopupDialogKt$PopupDialog$4$1.updateTopContainerHeight(this.dimension, state, coordinates);
                }
            default:
                {
                    s0_2 state = this.state;
                    r_2 coordinates = (r_2) positioned;
                    // Same steps as the top case; only the handler differs.
                    return PopupDialogKt$PopupDialog$4$1.updateBottomContainerHeight(this.dimension, state, coordinates);
                }
        }
    }
}
