/*
 * Binds one view model into a one-argument callback, and kind selects among eighteen input
 * handlers. They cover auth text fields, offers checkboxes, a binding result, country selection,
 * bank list search, payment code entry and two-factor code entry. Most cases cast the argument to
 * String, but cases 0 and 8 take a Boolean, case 4 an a_2 and case 10 a CountryCallingCode.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import h.a_2;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateControllerKt;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterControllerKt;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheetKt;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListActions;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewKt;
import ru.evtatia.sdk.kassa.payments.unbind.impl.FailureResult;
import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallControllerKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;

public final class ViewModelInputFunction implements Function1 {

    // Selects which target invoke() calls.
    public final int kind;
    public final RuntimeViewModel viewModel;

    public ViewModelInputFunction(RuntimeViewModel runtimeViewModel, int i) {
        this.kind = i;
        this.viewModel = runtimeViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The casts happen inside each case, so a wrong argument type throws ClassCastException
        // only when invoke runs, not at construction.
        switch (this.kind) {
            case 0:
                // Cases 0 and 8 unbox a Boolean, so a null obj throws NullPointerException there.
                // The String cases forward a null unchanged.
                return EmailConfirmControllerKt.offersChecked(this.viewModel, ((Boolean) obj).booleanValue());
            case 1:
                return EmailEnterControllerKt.changeEmail(this.viewModel, (String) obj);
            case 2:
                return LoginEnterControllerKt.changeLogin(this.viewModel, (String) obj);
            case 3:
                return NicknameControllerKt.onNicknameChanged(this.viewModel, (String) obj);
            case 4:
                return PassportProfileControllerKt.onBindEsiaResult(this.viewModel, (a_2) obj);
            case 5:
                // Kinds 5 to 8 all feed the password-create controller: first field, second field,
                // generated password and offers checkbox.
                return PasswordCreateControllerKt.onFirstPasswordChanged(this.viewModel, (String) obj);
            case 6:
                return PasswordCreateControllerKt.onSecondPasswordChanged(this.viewModel, (String) obj);
            case 7:
                return PasswordCreateControllerKt.onSetGeneratedPassword(this.viewModel, (String) obj);
            case 8:
                return PasswordCreateControllerKt.onOffersChecked(this.viewModel, ((Boolean) obj).booleanValue());
            case 9:
                return PasswordEnterControllerKt.onPasswordChanged(this.viewModel, (String) obj);
            case 10:
                return PhoneCountriesBottomSheetKt.onCountrySelected(this.viewModel, (CountryCallingCode) obj);
            case 11:
                return PhoneEnterControllerKt.onOpenIdentificationInfo(this.viewModel, (String) obj);
            case 12:
                // Kinds 12 to 15 reach payment handlers in the kassa packages rather than auth,
                // still taking the same RuntimeViewModel.
                return BankListActions.onQueryChanged(this.viewModel, (String) obj);
            case 13:
                return BankListActions.onQuerySubmitted(this.viewModel, (String) obj);
            case 14:
                return PaymentAuthViewKt.onCodeChanged(this.viewModel, (String) obj);
            case 15:
                return FailureResult.onAction(this.viewModel, (String) obj);
            case 16:
                return PhoneCallControllerKt.onCodeChanged(this.viewModel, (String) obj);
            // Kind 17 and any other unlisted int, negatives included, fall to
            // SmsConfirmControllerKt.onCodeChanged.
            default:
                return SmsConfirmControllerKt.onCodeChanged(this.viewModel, (String) obj);
        }
    }
}
