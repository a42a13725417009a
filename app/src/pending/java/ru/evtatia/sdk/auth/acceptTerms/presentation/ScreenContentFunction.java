/*
 * Stores the arguments of one of fifteen composable update functions in six untyped slots so that
 * the call can be replayed later with a fresh composer and changed flags. Each constructor fills
 * the same slots in a different parameter order, matching the call order of the variants it
 * serves. invoke casts each slot back to the type the selected function expects. A slot holding
 * the wrong type therefore fails only when invoke runs, not at construction.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import H.o_2;

import U.V2_2;

import Y.v2_2;

import android.os.Parcelable;

import androidx.compose.material.K0_2;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.y0_2;

import b0.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.ReceiveChannel;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueScreenKt;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueUiState;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureScreenKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureUiState;
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheetKt;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingScreenKt;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingUiState;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterScreenKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterUiState;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoScreenKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoUiState;
import ru.evtatia.sdk.guiCompose.views.dialogs.YmInfoDialogKt;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeService;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationModel;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmationUi;
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter;
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentState;
import ru.evtatia.sdk.kassa.payments.model.LinkedCard;
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindCardController;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardContent;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardScreen;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardState;
import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointControllerKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallScreenKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallUiState;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;

/**
 * Shared recomposition lambda; {@code variant} selects which composable is re-invoked.
 */
public final class ScreenContentFunction implements Function2 {
    /**
     * Values 0 to 13 select explicit cases. Every other value, including negatives, runs
     * PhoneCallScreenKt.updatePhoneCallScreen.
     */
    public final int variant;
    /**
     * Passed first in every case except variant 11, where callback comes before it. Depending on
     * the variant it holds a UI state, view model, string, config or lambda.
     */
    public final Object target;
    /**
     * Cast to ReceiveChannel in variants 0, 1, 3, 5, 6 and the default. Elsewhere it holds a
     * string, v2_2, Modifier, state, Function1 or interactor.
     */
    public final Object source;
    /**
     * Typed Object so that every constructor can fill it. For example, variant 0 casts it to
     * Config, variant 1 to Function0, variant 6 to Function1 and variant 10 to y0_2.
     */
    public final Object extra;
    /**
     * The only slot with a function type in the field itself, so every case forwards it without a
     * cast.
     */
    public final Function0 callback;
    /**
     * Cast per case to Function0, Function1, Function2, String, SbpConfirmationModel or
     * NoticeService. For example, variant 2 reads it as a String and variants 11 and 12 as a
     * NoticeService.
     */
    public final Object handler;
    /**
     * The flags captured at construction. invoke passes them alongside the flags it receives, so
     * the callee gets both values.
     */
    public final int changed;

    /**
     * Its parameter order (target, source, extra, callback, handler) matches the calls made for
     * variants 0 and 7. extra is declared Parcelable, and those cases cast it to Config or
     * QrAuthConfig.
     */
    public ScreenContentFunction(Object target, Object source, Parcelable extra, Function0 callback, Function0 handler,
            int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.source = source;
        this.extra = extra;
        this.callback = callback;
        this.handler = handler;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Each case casts the slots to the exact parameter types of its target function. So the
        // constructor and variant chosen together decide whether the call succeeds.
        switch (variant) {
            case 0:
                // Example: an object built by the first constructor with variant 0 holds the
                // content state, the channel, the Config, then two Function0s. They come back out
                // here in that order, followed by both flag values.
                return AcceptTermsScreenKt.updateAcceptTermsScreen((AcceptTermsUiState.Content) target,
                        (ReceiveChannel) source, (Config) extra, callback, (Function0) handler, changed, composer,
                        intValue);
            case 1:
                return AuxTokenIssueScreenKt.updateAuxTokenIssueScreen((AuxTokenIssueUiState) target,
                        (ReceiveChannel) source, callback, (Function0) handler, (Function0) extra, changed, composer,
                        intValue);
            case 2:
                // Three slots hold strings here: source, extra and handler, passed in that order
                // after the view model.
                return AuthFinishingFailureControllerKt.updateAuthFinishingFailureController((RuntimeViewModel) target,
                        (String) source, (String) extra, (String) handler, callback, changed, composer, intValue);
            case 3:
                return AuthFinishingFailureScreenKt.updateAuthFinishingFailureScreen(
                        (AuthFinishingFailureUiState) target, (ReceiveChannel) source, callback, (Function0) handler,
                        (Function0) extra, changed, composer, intValue);
            case 4:
                // source is cast to v2_2 here, and both extra and handler must be Function0.
                return SupportBottomSheetKt.updateSupportBottomSheet((String) target, (v2_2) source, callback,
                        (Function0) handler, (Function0) extra, changed, composer, intValue);
            case 5:
                return AuthLoadingScreenKt.updateAuthLoadingScreen((AuthLoadingUiState) target,
                        (ReceiveChannel) source, callback, (Function0) handler, (Function0) extra, changed, composer,
                        intValue);
            case 6:
                return LoginEnterScreenKt.updateLoginEnterScreen((LoginEnterUiState.Content) target,
                        (ReceiveChannel) source, callback, (Function1) extra, (Function0) handler, changed, composer,
                        intValue);
            case 7:
                // Unlike the other screen cases, source holds the content state and target holds
                // an o_2 value.
                return QrAuthInfoScreenKt.updateContentState((o_2) target, (QrAuthInfoUiState.Content) source,
                        (QrAuthConfig) extra, callback, (Function0) handler, changed, composer, intValue);
            case 8:
                // extra must be a Function3 and handler a Function2. Only a constructor that types
                // these slots as Object or Function can be given them.
                return YmInfoDialogKt.updateYmInfoDialog((K0_2) target, (Modifier) source, callback, (Function3) extra,
                        (Function2) handler, changed, composer, intValue);
            case 9:
                // callback is passed second, between the Function2 target and the source string,
                // and handler carries the SbpConfirmationModel.
                return SbpConfirmationUi.updateConfirmationContent((Function2) target, callback, (String) source,
                        (ErrorFormatter) extra, (SbpConfirmationModel) handler, changed, composer, intValue);
            case 10:
                return UnbindCardController.updateUnbindCardController((LinkedCard) target,
                        (BankCardPaymentState) source, (y0_2) extra, (Function1) handler, callback, changed, composer,
                        intValue);
            case 11:
                // callback leads the argument list here, in the same order the variant-11
                // constructor takes its parameters.
                return UnbindCardScreen.updateUnbindCardScreen(callback, (Function1) target, (UnbindCardState) source,
                        (V2_2) extra, (NoticeService) handler, changed, composer, intValue);
            case 12:
                // Same NoticeService and V2_2 slots as variant 11, but target and callback swap
                // places, and source is a Function1 instead of a state.
                return UnbindCardScreen.updateUnbindCardContent((UnbindCardContent) target, callback,
                        (Function1) source, (V2_2) extra, (NoticeService) handler, changed, composer, intValue);
            case 13:
                return EntryPointControllerKt.updateEntryPointController((ru.evtatia.sdk.two_fa.Config) target,
                        (EntryPointInteractor) source, (ResourceMapper) extra, (Function1) handler, callback, changed,
                        composer, intValue);
            default:
                // Reached for variant 14 and for any other value not listed. extra is cast to
                // Function1 while handler must be a Function0.
                return PhoneCallScreenKt.updatePhoneCallScreen((PhoneCallUiState) target, (ReceiveChannel) source,
                        callback, (Function0) handler, (Function1) extra, changed, composer, intValue);
        }
    }

    /**
     * Its parameter order (target, source, extra, handler, callback) matches the calls for
     * variants 2, 10 and 13, which all pass callback last.
     */
    public ScreenContentFunction(Object target, Object source, Object extra, Object handler, Function0 callback,
            int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.source = source;
        this.extra = extra;
        this.handler = handler;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Its parameter order (target, source, callback, extra, handler) matches variants 6 and 8.
     * Typing extra and handler as Function lets variant 8's Function3 and Function2 fit.
     */
    public ScreenContentFunction(Object target, Object source, Function0 callback, Function extra, Function handler,
            int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.source = source;
        this.callback = callback;
        this.extra = extra;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Its parameter order (target, source, callback, handler, extra) matches variants 1, 3, 4, 5
     * and the default. handler is narrowed to Function0 because each of those casts it that way.
     */
    public ScreenContentFunction(Object target, Object source, Function0 callback, Function0 handler, Function extra,
            int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.source = source;
        this.callback = callback;
        this.handler = handler;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Its parameter order (target, callback, source, extra, handler) matches variants 9 and 12,
     * which both pass callback second.
     */
    public ScreenContentFunction(Object target, Function0 callback, Object source, Object extra, Object handler,
            int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.callback = callback;
        this.source = source;
        this.extra = extra;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Fixes the variant at 11, so the caller supplies no variant. The parameters come in the order
     * updateUnbindCardScreen receives them.
     */
    public ScreenContentFunction(Function0 callback, Function1 target, UnbindCardState source, V2_2 extra,
            NoticeService handler, int changed) {
        this.variant = 11;
        this.callback = callback;
        this.target = target;
        this.source = source;
        this.extra = extra;
        this.handler = handler;
        this.changed = changed;
    }
}
