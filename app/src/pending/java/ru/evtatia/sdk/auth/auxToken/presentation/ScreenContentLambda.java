/*
 * Packages a call to one of twenty-six static screen functions as a Function2 value. A constructor
 * stores up to four arguments, a fixed flag int and a kind number. Later, invoke receives a
 * Composer and an Integer, casts the stored fields to the parameter types of the function that
 * kind selects, and forwards them together with both ints. The three constructors differ only in
 * which field each parameter lands in, and each case in invoke reads the fields back in its
 * callee's parameter order, so the kind, the constructor and the stored types must agree. No field
 * changes after construction, so one instance can be invoked repeatedly with the same stored
 * arguments.
 */
package ru.evtatia.sdk.auth.auxToken.presentation;

import B.O0_2;

import H.o_2;

import Y.v2_2;

import androidx.compose.ui.Modifier;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ReceiveChannel;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpScreenKt;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpUiState;
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmScreenKt;
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmUiState;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameScreenKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameUiState;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureScreenKt;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureUiState;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileScreenKt;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishControllerKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishScreenKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishUiState;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesScreenKt;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesUiState;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureControllerKt;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureScreenKt;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureUiState;
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessControllerKt;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaScreenKt;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaUiState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdControllerKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdScreenKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdUiState;
import ru.evtatia.sdk.auth.ui.compose.ExpireDialogKt;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.kassa.payments.contract.savePayment.SavePaymentScreenKt;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthStateB;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthStateC;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthStateD;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewKt;
import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmScreenKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmUiState;
import ru.evtatia.sdk.two_fa.utils.DefaultStateKt;

// Restart lambda shared by several composables; kind selects which one is re-invoked.
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the case in invoke. Values 0 to 24 have their own case; every other value, negative
     * ones included, falls to the default branch, so a wrong kind surfaces only as a failed cast
     * or a call to the wrong screen.
     */
    public final int kind;
    /**
     * Every case passes this as the callee's first argument, so it must match that kind's cast,
     * for example a RuntimeViewModel for kinds 8, 11, 13 and 15.
     */
    public final Object firstArg;
    /**
     * Passed second by most kinds, but kinds 6 and 16 pass it last, after thirdArg and fourthArg,
     * as a Function0.
     */
    public final Object secondArg;
    /**
     * Passed third in field order by most kinds. Kinds 2, 4, 7, 10, 15, 24 and the default pass it
     * fourth as a Function0, and kinds 6 and 16 pass it second.
     */
    public final Object thirdArg;
    /**
     * Passed fourth except in those nine kinds (2, 4, 6, 7, 10, 15, 16, 24 and the default), where
     * it goes in third position.
     */
    public final Object fourthArg;
    /**
     * Fixed at construction and handed to every callee just before the Composer, whereas the
     * Integer given to invoke can differ on each call, so the two are not interchangeable.
     */
    public final int changedFlags;

    /**
     * Stores the four objects in field order, which suits callees that take them in that order,
     * such as kind 19 with a Modifier and three CharSequence values.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.changedFlags = changed;
    }

    /**
     * Evaluates the field casts and then the Composer cast, and unboxes changed before the chosen
     * function is entered; a null changed throws NullPointerException. The value returned is
     * whatever that function returns.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Each case reads the fields in its callee's parameter order, which is why the order
        // differs between cases; a new kind needs its own case plus a constructor whose parameter
        // order matches the new callee.
        switch (this.kind) {
            case 0:
                return AuxTokenIssueScreenKt.invokeAuxTokenIssueScreen((o_2) this.firstArg, (AuxTokenIssueUiState.Content) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ConfirmationHelpScreenKt.invokeConfirmationHelpScreen((ConfirmationHelpUiState) this.firstArg, (ReceiveChannel) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Example: built with the second constructor as (content, remoteConfig, text,
                // onClick, flags, 2), onClick is stored in thirdArg and text in fourthArg. Reading
                // fourthArg before thirdArg hands invokeEmailInfo content, remoteConfig, text,
                // onClick, in the order they were given.
                return EmailConfirmScreenKt.invokeEmailInfo((EmailConfirmUiState.Content) this.firstArg, (RemoteConfig) this.secondArg, (String) this.fourthArg, (Function0) this.thirdArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return EmailConfirmScreenKt.invokeTopBar((EmailConfirmUiState) this.firstArg, (Config.ProductType) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                // Same slot pattern as kind 2, with the Function1 from fourthArg placed before the
                // Function0 from thirdArg.
                return NicknameScreenKt.showContentState((NicknameUiState.Content) this.firstArg, (String) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return OauthFailureScreenKt.OauthFailureScreenEntry((OauthFailureUiState) this.firstArg, (ReceiveChannel) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                // With the third constructor, arguments given as (account, f1, f2, f3) are stored
                // as thirdArg=f1, fourthArg=f2, secondArg=f3. Reading thirdArg, fourthArg,
                // secondArg returns them to showUserAccount as account, f1, f2, f3.
                return PassportProfileScreenKt.showUserAccount((UserAccount) this.firstArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (Function0) this.secondArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return EmailTechnicalSupportBottomSheetKt.showSheet((EmailTechnicalSupportBottomSheetData) this.firstArg, (v2_2) this.secondArg, (Channel) this.fourthArg, (Function0) this.thirdArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                // Controller kinds 8, 11 and 13 take a RuntimeViewModel, a second value, a
                // Function0 and a Function1, all in field order. Because the last argument is not
                // a Function0, the first constructor fits them.
                return PasswordFinishControllerKt.restartController((RuntimeViewModel) this.firstArg, (ProcessType) this.secondArg, (Function0) this.thirdArg, (Function1) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return PasswordFinishScreenKt.callPasswordFinishScreen((PasswordFinishUiState) this.firstArg, (ReceiveChannel) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                return PhoneCountriesScreenKt.screenComposable((PhoneCountriesUiState.Content) this.firstArg, (v2_2) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                return QrAuthFailureControllerKt.invokeController((RuntimeViewModel) this.firstArg, (Failure) this.secondArg, (Function0) this.thirdArg, (Function1) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                return QrAuthFailureScreenKt.invokeQrAuthFailureScreen((QrAuthFailureUiState.Content) this.firstArg, (ReceiveChannel) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return QrAuthSuccessControllerKt.showQrAuthSuccess((RuntimeViewModel) this.firstArg, (QrAuthConfig) this.secondArg, (Function0) this.thirdArg, (Function1) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                return EsiaScreenKt.callEsiaScreen((EsiaUiState) this.firstArg, (ReceiveChannel) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                // Takes a Function1 third and a Function0 fourth, so the Function0 sits in
                // thirdArg and is read last, matching the second constructor.
                return SberIdControllerKt.sberIdControllerRestartable((RuntimeViewModel) this.firstArg, (String) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                // Same slot order as kind 6, here with a String first and three Function0 values.
                return SberIdControllerKt.showAccessDialogRestartable((String) this.firstArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (Function0) this.secondArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return SberIdScreenKt.invokeSberIdScreen((SberIdUiState) this.firstArg, (ReceiveChannel) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return ExpireDialogKt.recomposeExpireDialog((ResourceMapper) this.firstArg, (ProcessType) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                // The only kind whose first argument is a Modifier; its three texts are forwarded
                // in field order as CharSequence values.
                return SavePaymentScreenKt.invokeSavePaymentTexts((Modifier) this.firstArg, (CharSequence) this.secondArg, (CharSequence) this.thirdArg, (CharSequence) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                // Kinds 20 to 22 share one shape (a state object, a Function1 and two Function0
                // values) and differ only in the state type cast and the function called.
                return PaymentAuthViewKt.invokePaymentAuthStateB((PaymentAuthStateB) this.firstArg, (Function1) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                return PaymentAuthViewKt.invokePaymentAuthStateC((PaymentAuthStateC) this.firstArg, (Function1) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return PaymentAuthViewKt.invokePaymentAuthStateD((PaymentAuthStateD) this.firstArg, (Function1) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                // Calls the two_fa email confirmation screen, a different class from the auth one
                // used by kinds 2 and 3 despite the shared simple names, hence the fully qualified
                // names.
                return ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt.invokeEmailConfirmContent((ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState.Content) this.firstArg, (Function1) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                return SmsConfirmScreenKt.invokeSmsConfirmContent((O0_2) this.firstArg, (SmsConfirmUiState.Content) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Handles kind 25 and any value without a case, so three String fields and a
                // Function0 are expected whenever the kind is out of range; the Function0 again
                // comes from thirdArg and is passed last.
                return DefaultStateKt.invokeDefaultState((String) this.firstArg, (String) this.secondArg, (String) this.fourthArg, (Function0) this.thirdArg, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Overload resolution picks this constructor over the first whenever the fourth argument is
     * statically a Function0, unless the second and third are also Function0. That argument is
     * stored in thirdArg, not fourthArg.
     */
    public ScreenContentLambda(Object first, Object second, Object fourth, Function0 third, int changed, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.fourthArg = fourth;
        this.thirdArg = third;
        this.changedFlags = changed;
    }

    /**
     * Applies when all three arguments after the first are statically Function0, being the most
     * specific constructor. They go to thirdArg, fourthArg and secondArg in that order, which
     * kinds 6 and 16 read back in the same order.
     */
    public ScreenContentLambda(Object first, Function0 third, Function0 fourth, Function0 second, int changed, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.secondArg = second;
        this.changedFlags = changed;
    }
}
