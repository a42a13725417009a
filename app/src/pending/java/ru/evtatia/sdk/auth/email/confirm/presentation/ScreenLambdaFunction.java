/*
 * Pairs a state holder with a one-argument callback and exposes them as a no-argument action. kind
 * chooses between the email-confirm offers toggle, the password-create offers toggle and the
 * password-enter primary action.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import b0.s0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateScreenKt;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterScreenKt$Content;

public final class ScreenLambdaFunction implements Function0 {

    // Selects which target invoke() calls.
    public final int kind;
    public final s0_2 state;
    public final Function1 callback;

    public ScreenLambdaFunction(Function1 function1, s0_2 state, int i) {
        this.kind = i;
        this.callback = function1;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 2, and every kind above 1 or below 0, calls onPrimaryActionClick. That target takes
        // the callback first and the state second, unlike the other two.
        switch (this.kind) {
            case 0:
                return EmailConfirmScreenKt.invokeOffersToggle(this.state, this.callback);
            case 1:
                return PasswordCreateScreenKt.toggleOffersSwitch(this.state, this.callback);
            default:
                return PasswordEnterScreenKt$Content.onPrimaryActionClick(this.callback, this.state);
        }
    }

    /**
     * Shorthand constructor that fixes kind to 1, so invoke always runs
     * PasswordCreateScreenKt.toggleOffersSwitch.
     */
    public ScreenLambdaFunction(s0_2 state, Function1 function1) {
        this.kind = 1;
        this.state = state;
        this.callback = function1;
    }
}
