/*
 * Supplies the composable body for TokenizeFragment by rendering TokenizeScreenContent inside
 * MoneyPaymentComposeContent.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.ui.compose.FragmentComposeViewKt;

public final class TokenizeComposeContent implements Function2 {
    public final TokenizeFragment this$0;

    public TokenizeComposeContent(TokenizeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Skips the content when the caller reports nothing changed.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            // Reuses the output this group produced last time instead of rebuilding the screen.
            composerImpl.skipToGroupEnd();
        } else {
            // The lambda is remembered under a fixed key, so the TokenizeScreenContent wrapper is
            // kept across recompositions rather than recreated.
            FragmentComposeViewKt.MoneyPaymentComposeContent(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-2067344843, true, new TokenizeScreenContent(this.this$0), composer, 54), composer, 48, 1);
        }
        return Unit.INSTANCE;
    }
}
