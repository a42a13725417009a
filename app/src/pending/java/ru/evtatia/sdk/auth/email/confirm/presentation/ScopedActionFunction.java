/*
 * Wraps a sheet value, a coroutine scope and a state holder into one no-argument action. kind
 * chooses among eighteen dismiss functions across the email, login, passport, phone, support and
 * wait-confirmation screens. Each branch passes the three captured values in the same order
 * (sheetState, scope, state), so every target shares one signature shape. Callers tell the screens
 * apart only by the int they pass.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import Y.v2_2;

import b0.s0_2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheetKt$PreviewContent;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetKt$PreviewContent;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetKt$PreviewContent;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetKt$PreviewContent;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetKt$PreviewContent;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmControllerKt;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheetPreviewKt$Content;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetPreviewKt$Content;

public final class ScopedActionFunction implements Function0 {

    // Selects which target invoke() calls.
    public final int kind;
    public final v2_2 sheetState;
    public final CoroutineScope scope;
    public final s0_2 state;

    /**
     * The argument order is kind, sheetState, state, coroutineScope, which differs from the
     * sheetState, scope, state order used in invoke. Because the state and scope types differ,
     * swapping them at a call site fails to compile.
     */
    public ScopedActionFunction(int i, v2_2 sheetState, s0_2 state, CoroutineScope coroutineScope) {
        this.kind = i;
        this.sheetState = sheetState;
        this.scope = coroutineScope;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 16 have named cases. Kind 17 and every other int, negatives included, reach
        // the default and dismiss the wait-confirmation preview sheet. Renumbering an existing
        // case would silently redirect any instance already built with that number, so new targets
        // belong in new cases before default.
        switch (this.kind) {
            case 0:
                return EmailConfirmControllerKt.dismissBottomSheet(this.sheetState, this.scope, this.state);
            case 1:
                return EmailEnterControllerKt.dismissBottomSheet(this.sheetState, this.scope, this.state);
            case 2:
                return AuthFinishingFailureControllerKt.dismissSupportSheet(this.sheetState, this.scope, this.state);
            case 3:
                return SupportBottomSheetKt$PreviewContent.dismissSheet(this.sheetState, this.scope, this.state);
            case 4:
                return LoginEnterControllerKt.dismissBottomSheet(this.sheetState, this.scope, this.state);
            case 5:
                // Cases 5 to 8 all target PassportProfileControllerKt, one per passport sheet:
                // change phone, technical support, binding and change email.
                return PassportProfileControllerKt.dismissChangePhoneSheet(this.sheetState, this.scope, this.state);
            case 6:
                return PassportProfileControllerKt.dismissTechSupportSheet(this.sheetState, this.scope, this.state);
            case 7:
                return PassportProfileControllerKt.dismissBindingSheet(this.sheetState, this.scope, this.state);
            case 8:
                return PassportProfileControllerKt.dismissChangeEmailSheet(this.sheetState, this.scope, this.state);
            case 9:
                // Cases 9 to 12 call the passport bottom-sheet preview helpers rather than the
                // passport controller.
                return ChangeEmailSuccessBottomSheetKt$PreviewContent.dismissSheet(this.sheetState, this.scope, this.state);
            case 10:
                return ChangePhoneSuccessBottomSheetKt$PreviewContent.dismissSheet(this.sheetState, this.scope, this.state);
            case 11:
                return EmailTechnicalSupportBottomSheetKt$PreviewContent.dismissSheet(this.sheetState, this.scope, this.state);
            case 12:
                return SocialAccountBindingBottomSheetKt$PreviewContent.dismissSheet(this.sheetState, this.scope, this.state);
            case 13:
                return PhoneConfirmControllerKt.dismissBottomSheet(this.sheetState, this.scope, this.state);
            case 14:
                return PhoneCountriesBottomSheetPreviewKt$Content.dismissSheet(this.sheetState, this.scope, this.state);
            case 15:
                // Cases 15 and 16 both route to PhoneEnterControllerKt, which dismisses two
                // separate sheets: technical support and wait confirmation.
                return PhoneEnterControllerKt.dismissTechnicalSupportSheet(this.sheetState, this.scope, this.state);
            case 16:
                return PhoneEnterControllerKt.dismissWaitConfirmation(this.sheetState, this.scope, this.state);
            default:
                return WaitConfirmationBottomSheetPreviewKt$Content.dismissSheet(this.sheetState, this.scope, this.state);
        }
    }
}
