/*
 * Captures a view model and one string so that a controller action can later run with no
 * arguments. invoke passes both to the controller function picked by variant and returns whatever
 * that function returns.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.nickname.presentation.NicknameControllerKt;
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundControllerKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoControllerKt;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmationUi;
import ru.evtatia.sdk.march.RuntimeViewModel;

/**
 * Shared Function0 that dispatches on {@code variant} to the matching controller action.
 */
public final class DeferredControllerInvoker implements Function0 {
    /**
     * Fixed at construction. Values 0 to 5 pick explicit cases. Any other value, negatives
     * included, falls to SbpConfirmationUi.onConfirmationAction.
     */
    public final int variant;
    public final RuntimeViewModel viewModel;
    /**
     * Passed unchanged as the second argument to whichever controller function runs. No other code
     * here reads it.
     */
    public final String value;

    public DeferredControllerInvoker(RuntimeViewModel viewModel, int variant, String value) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: with variant 3 and value s, invoke calls
        // OauthNotFoundControllerKt.startLogin(viewModel, s). With variant 2 the same pair goes to
        // startRegistration instead.
        switch (variant) {
            case 0:
                return AcceptTermsControllerKt.onAccept(viewModel, value);
            case 1:
                return NicknameControllerKt.onSubmitNickname(viewModel, value);
            case 2:
                return OauthNotFoundControllerKt.startRegistration(viewModel, value);
            case 3:
                return OauthNotFoundControllerKt.startLogin(viewModel, value);
            case 4:
                return QrAuthInfoControllerKt.acceptAction(viewModel, value);
            case 5:
                return QrAuthInfoControllerKt.loadInfoAction(viewModel, value);
            default:
                return SbpConfirmationUi.onConfirmationAction(viewModel, value);
        }
    }
}
