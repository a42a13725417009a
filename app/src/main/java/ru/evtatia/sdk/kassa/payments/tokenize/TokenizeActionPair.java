/*
 * Binds a TokenizeReducer and a TokenizeState into a Function1 over Out.Builder. The constructor
 * used decides lambdaId and so which reducer method invoke calls.
 */
package ru.evtatia.sdk.kassa.payments.tokenize;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;

public final class TokenizeActionPair implements Function1 {
    public final int lambdaId;
    public final TokenizeReducer tokenizer;
    public final TokenizeState state;

    /**
     * Reducer-first order sets lambdaId 0, which calls buildOutputForState.
     */
    public TokenizeActionPair(TokenizeReducer tokenizeReducer, TokenizeState tokenizeState) {
        this.lambdaId = 0;
        this.tokenizer = tokenizeReducer;
        this.state = tokenizeState;
    }

    // Runs the lambda body selected by lambdaId.
    @Override
    public final Object invoke(Object action) {
        switch (this.lambdaId) {
            case 0:
                Out.Builder next = (Out.Builder) action;
                return TokenizeReducer.buildOutputForState(this.tokenizer, this.state, next);
            default:
                Out.Builder next2 = (Out.Builder) action;
                // This static helper takes the state before the reducer.
                return TokenizeReducer.buildOutputFromState(this.state, this.tokenizer, next2);
        }
    }

    /**
     * State-first order is what selects lambdaId 1, so swapping the arguments at a call site
     * changes the behaviour.
     */
    public TokenizeActionPair(TokenizeState tokenizeState, TokenizeReducer tokenizeReducer) {
        this.lambdaId = 1;
        this.state = tokenizeState;
        this.tokenizer = tokenizeReducer;
    }
}
