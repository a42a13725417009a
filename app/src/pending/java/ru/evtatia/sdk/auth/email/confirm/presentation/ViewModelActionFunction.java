/*
 * Binds one view model into a no-argument action and routes it, by kind, to one of thirty
 * controller entry points. These cover email confirm and enter, finishing failure, loading, login,
 * OAuth failure, passport profile, password create, enter and finish, phone confirm and enter, QR
 * auth and account selection. Every target takes only the view model, so the kind number is the
 * only thing that separates one action from another.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureControllerKt;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingControllerKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateControllerKt;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterControllerKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishControllerKt;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmControllerKt;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureControllerKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoControllerKt;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountControllerKt;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class ViewModelActionFunction implements Function0 {

    // Selects which target invoke() calls.
    public final int kind;
    public final RuntimeViewModel viewModel;

    /**
     * The view model comes first and kind last here, unlike ScopedActionFunction and
     * TimedActionFunction, which take kind first.
     */
    public ViewModelActionFunction(RuntimeViewModel runtimeViewModel, int i) {
        this.kind = i;
        this.viewModel = runtimeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 29 and any int outside 0 to 28 fall to the default and restart the
        // account-selection process, so an unexpected number triggers that restart instead of
        // failing.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 belong to the email-confirm controller: showHelp, restartProcess
                // and toEmailEntered.
                return EmailConfirmControllerKt.showHelp(this.viewModel);
            case 1:
                return EmailConfirmControllerKt.restartProcess(this.viewModel);
            case 2:
                return EmailConfirmControllerKt.toEmailEntered(this.viewModel);
            case 3:
                return EmailEnterControllerKt.restartProcess(this.viewModel);
            case 4:
                // Kinds 4 to 7 are the four finishing-failure actions: contacts, confirm, email
                // and phone.
                return AuthFinishingFailureControllerKt.onOpenContactsClick(this.viewModel);
            case 5:
                return AuthFinishingFailureControllerKt.onConfirmClick(this.viewModel);
            case 6:
                return AuthFinishingFailureControllerKt.onOpenEmailClick(this.viewModel);
            case 7:
                return AuthFinishingFailureControllerKt.onOpenPhoneClick(this.viewModel);
            case 8:
                return AuthLoadingControllerKt.finishLoading(this.viewModel);
            case 9:
                // Login has two restart paths: kind 9 after expiration and kind 10 as a plain
                // restart.
                return LoginEnterControllerKt.restartAfterExpiration(this.viewModel);
            case 10:
                return LoginEnterControllerKt.restartProcess(this.viewModel);
            case 11:
                return OauthFailureControllerKt.sendExitAction(this.viewModel);
            case 12:
                // Kinds 12 to 18 cover the passport profile. Kinds 12 to 14 confirm a change, and
                // 15 to 18 start one.
                return PassportProfileControllerKt.onConfirmChangeEmailClick(this.viewModel);
            case 13:
                return PassportProfileControllerKt.onConfirmChangePasswordClick(this.viewModel);
            case 14:
                return PassportProfileControllerKt.onConfirmChangePhoneClick(this.viewModel);
            case 15:
                return PassportProfileControllerKt.onChangeEmailClick(this.viewModel);
            case 16:
                return PassportProfileControllerKt.onChangePhoneClick(this.viewModel);
            case 17:
                return PassportProfileControllerKt.onChangeNameClick(this.viewModel);
            case 18:
                return PassportProfileControllerKt.onChangePasswordClick(this.viewModel);
            case 19:
                // Kinds 19 to 22 route to the password create, enter and finish controllers.
                return PasswordCreateControllerKt.onRestartProcess(this.viewModel);
            case 20:
                return PasswordEnterControllerKt.onPasswordRecovery(this.viewModel);
            case 21:
                return PasswordEnterControllerKt.onRestartProcess(this.viewModel);
            case 22:
                return PasswordFinishControllerKt.onLoginClick(this.viewModel);
            case 23:
                // Phone confirm uses kinds 23 and 24 for the same help and restart pair that email
                // confirm has at kinds 0 and 1.
                return PhoneConfirmControllerKt.showHelp(this.viewModel);
            case 24:
                return PhoneConfirmControllerKt.restartProcess(this.viewModel);
            case 25:
                return PhoneEnterControllerKt.restartProcess(this.viewModel);
            case 26:
                return PhoneEnterControllerKt.onShowCountries(this.viewModel);
            case 27:
                return QrAuthFailureControllerKt.onRetryScan(this.viewModel);
            case 28:
                return QrAuthInfoControllerKt.denyAction(this.viewModel);
            default:
                return SelectAccountControllerKt.restartProcess(this.viewModel);
        }
    }
}
