/*
 * Provides a zero-argument TokenizeFragment callback. Id 0 calls
 * TokenizeScreenContent.screenCallback, and any other id calls TokenizeFragment.fragmentCallback.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.ui;

import kotlin.jvm.functions.Function0;

public final class TokenizeFragmentSupplier implements Function0 {
    public final int lambdaId;
    public final TokenizeFragment this$0;

    public TokenizeFragmentSupplier(TokenizeFragment tokenizeFragment, int i) {
        // The id is final, so the chosen branch never changes after construction.
        this.lambdaId = i;
        this.this$0 = tokenizeFragment;
    }

    // Runs the lambda body selected by lambdaId.
    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return TokenizeScreenContent.screenCallback(this.this$0);
            default:
                return TokenizeFragment.fragmentCallback(this.this$0);
        }
    }
}
