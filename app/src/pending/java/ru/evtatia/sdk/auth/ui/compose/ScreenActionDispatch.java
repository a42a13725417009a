/*
 * Wraps a no-argument callback in another no-argument Kotlin function. Its invoke passes the
 * callback to one of sixteen static helpers from the password-input, payment, unbind and
 * two-factor code and returns the helper's result. The index picked at construction decides the
 * helper, so one class stands in for many small wrappers.
 */
package ru.evtatia.sdk.auth.ui.compose;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.kassa.payments.contract.CreateRouteState;
import ru.evtatia.sdk.kassa.payments.contract.savePayment.SavePaymentScreenKt;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewKt;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeScreenKt;
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindFunctionRef;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpControllerKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmControllerKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointControllerKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallControllerKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;

public final class ScreenActionDispatch implements Function0 {
    // Selects which function this instance forwards to.
    public final int index;
    /**
     * Never called here directly; it is handed as the single argument to the selected helper.
     */
    public final Function0 callback;

    public ScreenActionDispatch(int i, Function0 function0) {
        this.index = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        Function0 function0 = this.callback;
        // Indexes 0 to 14 each map to one helper. Index 15 and every other value, negative
        // included, reach SmsConfirmControllerKt.invokeSecondCallback.
        switch (i) {
            case 0:
                // Index 0 is the only target in this package, PasswordInputViewKt.
                return PasswordInputViewKt.invokeAction(function0);
            case 1:
                return CreateRouteState.invokeCallback(function0);
            case 2:
                return SavePaymentScreenKt.invokeCallback(function0);
            case 3:
                // Indexes 3 and 4 both target PaymentAuthViewKt, first before second. Pairs 8–9,
                // 12–13, and 14 with the default branch do the same for their controllers.
                return PaymentAuthViewKt.invokeFirstCallback(function0);
            case 4:
                return PaymentAuthViewKt.invokeSecondCallback(function0);
            case 5:
                return TokenizeScreenKt.invokeCallback(function0);
            case 6:
                return UnbindFunctionRef.invokeCallback(function0);
            case 7:
                return ConfirmationHelpControllerKt.invokeCallback(function0);
            case 8:
                return EmailConfirmControllerKt.invokeFirstCallback(function0);
            case 9:
                return EmailConfirmControllerKt.invokeSecondCallback(function0);
            case 10:
                return EmailConfirmScreenKt.invokeCallback(function0);
            case 11:
                return EntryPointControllerKt.invokeCallback(function0);
            case 12:
                return PhoneCallControllerKt.invokeFirstCallback(function0);
            case 13:
                return PhoneCallControllerKt.invokeSecondCallback(function0);
            case 14:
                return SmsConfirmControllerKt.invokeFirstCallback(function0);
            default:
                return SmsConfirmControllerKt.invokeSecondCallback(function0);
        }
    }
}
