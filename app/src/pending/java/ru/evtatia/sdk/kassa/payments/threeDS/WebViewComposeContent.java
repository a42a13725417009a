package ru.evtatia.sdk.kassa.payments.threeDS;

import b0.l;
import b0.m;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.ui.compose.FragmentComposeViewKt;

/**
 * Compose content for the web view screen that redraws when the progress flag changes.
 */
public final class WebViewComposeContent implements Function2 {
    public final WebViewFragment this$0;

    public WebViewComposeContent(WebViewFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        l composer = (l) composerArg;
        m composerImpl;
        // Skips the content when the caller reports nothing changed.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (m) composer).C()) {
            composerImpl.S();
        } else {
            // Progress starts as false until the fragment's progress source emits a value.
            Boolean progress = (Boolean) k0.c_2.a(this.this$0.progress, Boolean.FALSE, composer, 48).getValue();
            FragmentComposeViewKt.MoneyPaymentComposeContent(false, j0.i_2.c(-1381971020, composer, new WebViewContent(this.this$0, progress)), composer, 48, 1);
        }
        return Unit.INSTANCE;
    }
}
