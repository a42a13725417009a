/*
 * Adapts one of five TokenizeReducer output builders to a Function1, with lambdaId choosing which.
 * Each branch passes the reducer and the Out.Builder given to invoke, and returns whatever that
 * builder returns.
 */
package ru.evtatia.sdk.kassa.payments.tokenize;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;

public final class TokenizeActionHandler implements Function1 {
    public final int lambdaId;
    public final TokenizeReducer tokenizer;

    /**
     * The id is fixed here, and ids 0 to 3 each select their own builder.
     */
    public TokenizeActionHandler(TokenizeReducer tokenizeReducer, int i) {
        this.lambdaId = i;
        this.tokenizer = tokenizeReducer;
    }

    // Runs the lambda body selected by lambdaId.
    @Override
    public final Object invoke(Object action) {
        switch (this.lambdaId) {
            case 0:
                // The argument is cast to Out.Builder, so any other type throws
                // ClassCastException.
                Out.Builder next = (Out.Builder) action;
                return TokenizeReducer.buildFirstOutput(this.tokenizer, next);
            case 1:
                Out.Builder next2 = (Out.Builder) action;
                return TokenizeReducer.buildSecondOutput(this.tokenizer, next2);
            case 2:
                Out.Builder next3 = (Out.Builder) action;
                return TokenizeReducer.buildThirdOutput(this.tokenizer, next3);
            case 3:
                Out.Builder next4 = (Out.Builder) action;
                return TokenizeReducer.buildFourthOutput(this.tokenizer, next4);
            default:
                // Every id outside 0 to 3 uses the fifth builder, for example 4 or 7.
                Out.Builder builder = (Out.Builder) action;
                return TokenizeReducer.buildFifthOutput(this.tokenizer, builder);
        }
    }
}
