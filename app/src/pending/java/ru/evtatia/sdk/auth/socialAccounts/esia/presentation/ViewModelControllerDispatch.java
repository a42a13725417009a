/*
 * Turns a RuntimeViewModel into a no-argument Kotlin function that calls one of fifteen send
 * helpers on the Esia, SberId, bank-list, email-confirm, entry-point, phone-call and SMS-confirm
 * controllers. The index chosen at construction decides the helper, and invoke returns whatever
 * that helper returns. One class thus serves many separate callbacks.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdControllerKt;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListComposeKt;
import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmControllerKt;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointControllerKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallControllerKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;

public final class ViewModelControllerDispatch implements Function0 {
    // Selects which function this instance forwards to.
    public final int index;
    public final RuntimeViewModel viewModel;

    public ViewModelControllerDispatch(RuntimeViewModel runtimeViewModel, int i) {
        this.index = i;
        this.viewModel = runtimeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        RuntimeViewModel runtimeViewModel = this.viewModel;
        // Indexes 0 to 13 each name one helper. Index 14 and any value outside 0 to 13, negative
        // included, fall to sendThirdSmsConfirmAction.
        switch (i) {
            case 0:
                return EsiaControllerKt.sendOpenAction(runtimeViewModel);
            case 1:
                // Indexes 1 to 4 all go to SberIdControllerKt helpers. The dialog/button order
                // flips between the open pair and the cancel pair.
                return SberIdControllerKt.sendOpenFromDialog(runtimeViewModel);
            case 2:
                return SberIdControllerKt.sendOpenFromButton(runtimeViewModel);
            case 3:
                return SberIdControllerKt.sendCancelFromButton(runtimeViewModel);
            case 4:
                return SberIdControllerKt.sendCancelFromDialog(runtimeViewModel);
            case 5:
                // Indexes 5 to 7 go to the three bank-list helpers, first to third.
                return BankListComposeKt.sendFirstBankListAction(runtimeViewModel);
            case 6:
                return BankListComposeKt.sendSecondBankListAction(runtimeViewModel);
            case 7:
                return BankListComposeKt.sendThirdBankListAction(runtimeViewModel);
            case 8:
                return EmailConfirmControllerKt.sendEmailConfirmAction(runtimeViewModel);
            case 9:
                return EntryPointControllerKt.sendEntryPointAction(runtimeViewModel);
            case 10:
                return PhoneCallControllerKt.sendFirstPhoneCallAction(runtimeViewModel);
            case 11:
                return PhoneCallControllerKt.sendSecondPhoneCallAction(runtimeViewModel);
            case 12:
                return SmsConfirmControllerKt.sendFirstSmsConfirmAction(runtimeViewModel);
            case 13:
                return SmsConfirmControllerKt.sendSecondSmsConfirmAction(runtimeViewModel);
            default:
                return SmsConfirmControllerKt.sendThirdSmsConfirmAction(runtimeViewModel);
        }
    }
}
