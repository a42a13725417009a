package ru.evtatia.sdk.kassa.payments.unbind.impl;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The unbind screen's entry as its compiled content calls it (written from that caller). */
public final class UnbindCardScreen {
    private UnbindCardScreen() {
    }

    public static void render(String linkedCard, boolean paymentState, ViewModelProvider.Factory viewModelFactory,
            Function1 onUnbound, Function0 onClose, Composer composer, int changed) {
        UnbindCardContentKt.UnbindCardContent(linkedCard, paymentState, onUnbound, onClose, composer, 0);
    }
}
