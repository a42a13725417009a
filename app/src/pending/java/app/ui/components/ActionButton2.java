package app.ui.components;

import widgets.Surface;

import composables.ComposableLambdaFactory;

import resources.ColorResources;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

import app.inventory.ui3.ComposableSlotLambda;

import kotlin.jvm.functions.Function0;

public final class ActionButton2 {
    public static final ActionButton2 instance = new ActionButton2();

    /**
     * The callback and the int are tracked in bits 1 to 3 and 4 to 6 of i2.
     */
    public final void drawActionButton(Function0 function0, int i, Composer composer, int i2) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1170085483);
        int i3;
        if ((i2 & 14) == 0) {
            i3 = (composer2.changedInstance(function0) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 112) == 0) {
            i3 |= composer2.changedInt(i) ? 32 : 16;
        }
        // 18 means both inputs are unchanged, so rendering is skipped when the composer allows it.
        if ((i3 & 91) == 18 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            Surface.render(null, null, ColorResources.colorResource(composer2, 2131101444), 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.remember(-321834170, composer2, new ErrorContent(i, function0)), composer2, 12582912, 123);
        }
        RecomposeScope u = composer2.endRestartGroup();
        if (u != null) {
            // Restarts with the original i2 so change tracking begins again from the caller's
            // state.
            u.block = new ComposableSlotLambda(this, function0, i, i2);
        }
    }
}
