/*
 * Function0 that returns a fresh initial state from one of five separate factories, chosen by an
 * int mode, so one class serves several call sites that each need a default value.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardStateFactory;
import ru.evtatia.sdk.kassa.payments.utils.ComposeStateFactory;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpControllerKt;

public final class DefaultValueSupplier implements Function0 {

    public final int mode;

    public DefaultValueSupplier(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 3 each map to their own factory. Any other value, including 4 or a negative
        // number, falls to createHelpState. Each call invokes the factory again and caches
        // nothing.
        switch (this.mode) {
            case 0:
                return TopBarKt.createTopBarState();
            case 1:
                return TopBarKt.createTopBarOffsetState();
            case 2:
                return UnbindCardStateFactory.createInitialState();
            case 3:
                return ComposeStateFactory.createEmptyState();
            default:
                return ConfirmationHelpControllerKt.createHelpState();
        }
    }
}
