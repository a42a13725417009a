/*
 * Defers a call chosen by variant: 0 toggles the first password field's visibility, 1 toggles the
 * second, and any other value delegates to PaymentAuthViewKt.invokeAction. Each branch receives
 * the same captured block and s0_2 value, and both fields are final, so one instance always
 * performs one fixed action.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import b0.s0_2;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewKt;

public final class PasswordCreateScreenAction implements Function0 {
    public final Function0 block;
    public final s0_2 state;
    public final int variant;

    public PasswordCreateScreenAction(Function0 block, s0_2 state, int variant) {
        this.variant = variant;
        this.block = block;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return PasswordFormContent.toggleFirstPasswordVisibility(this.block, this.state);
            case 1:
                return PasswordFormContent.toggleSecondPasswordVisibility(this.block, this.state);
            default:
                return PaymentAuthViewKt.invokeAction(this.block, this.state);
        }
    }
}
