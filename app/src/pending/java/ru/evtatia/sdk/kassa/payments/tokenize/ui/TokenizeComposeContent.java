package ru.evtatia.sdk.kassa.payments.tokenize.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.ui.compose.FragmentComposeViewKt;

/**
 * Compose content for the tokenize screen, wrapped in the SDK's shared payment theme.
 */
public final class TokenizeComposeContent implements Function2 {
    public final TokenizeFragment this$0;

    public TokenizeComposeContent(TokenizeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        b0.l composer = (b0.l) composerArg;
        b0.m composerImpl;
        // Skips the content when the caller reports nothing changed.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (b0.m) composer).C()) {
            composerImpl.S();
        } else {
            // The integer is the compose key for this lambda and should stay stable for each call
            // site.
            FragmentComposeViewKt.MoneyPaymentComposeContent(false, j0.i_2.c(-2067344843, composer, new TokenizeScreenContent(this.this$0)), composer, 48, 1);
        }
        return Unit.INSTANCE;
    }
}
