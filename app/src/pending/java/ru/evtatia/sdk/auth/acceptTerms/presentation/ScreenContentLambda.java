/*
 * Stores the arguments of one of ten composable update functions in seven untyped slots so that
 * the call can be replayed with a fresh composer and changed flags. Most constructors fix the
 * variant themselves and take their parameters in that function's own call order. The first
 * constructor takes an explicit variant and is the only one that reaches variants 2 and 5. invoke
 * casts each slot back to the type its target expects, so a mismatch surfaces only when invoke
 * runs.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import b0.Composer;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ReceiveChannel;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueControllerKt;
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessScreenKt;
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessUiState;
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileScreenKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileUiState;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoScreenKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoUiState;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmAnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmControllerKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmAnalyticsLogger;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;

/**
 * Shared recomposition lambda; {@code variant} selects which composable is re-invoked.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Values 0 to 8 select explicit cases. Variant 9, set by the SMS constructor, and any other
     * value fall to the default branch.
     */
    public final int variant;
    /**
     * Passed first in every case. It holds a view model, a UI state or a two-factor Config,
     * depending on the variant.
     */
    public final Object target;
    /**
     * Cast to ReceiveChannel in variants 2, 6 and 8. Elsewhere it holds a Config, List, error
     * model or interactor.
     */
    public final Object source;
    /**
     * Forwarded uncast in every case. Its position in the argument list varies by variant.
     */
    public final Function0 callback;
    /**
     * Cast to the auth ResourceMapper in variants 0, 1, 3 and 4, and to the two-factor
     * ResourceMapper in variant 7 and the default. Otherwise it is a QrAuthConfig or a Function0.
     */
    public final Object argument;
    /**
     * Cast to ProcessType, String, RemoteConfig, an analytics logger or Function0, depending on
     * the case. Variants 3 and 4 both read it as RemoteConfig.
     */
    public final Object extra;
    /**
     * A String in variants 0, 1 and 3 and a ResultData in variant 4. Every other case casts it to
     * Function0.
     */
    public final Object value;
    /**
     * Typed as Function so that any arity fits. Most cases cast it to Function1, variants 2 and 6
     * to Function0, and variant 5 to Function2.
     */
    public final Function handler;
    /**
     * The flags captured at construction. They are passed to the callee together with the flags
     * given to invoke.
     */
    public final int changed;

    /**
     * Its parameter order (target, source, callback, argument, extra, value, handler) matches the
     * calls for variants 2 and 5. Those variants read all three Function0-typed slots as
     * Function0.
     */
    public ScreenContentLambda(Object target, Object source, Function0 callback, Function0 argument, Function0 extra,
            Function0 value, Function handler, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.source = source;
        this.callback = callback;
        this.argument = argument;
        this.extra = extra;
        this.value = value;
        this.handler = handler;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer and changedArg a non-null Integer. Otherwise the cast or
        // the unboxing throws before any case runs.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Each case reorders the slots into its target's own parameter order. The field names
        // therefore do not line up with parameter positions across cases.
        switch (variant) {
            case 0:
                // Example: the variant-0 constructor stores the view model, Config,
                // ResourceMapper, ProcessType, String, Function1 and Function0. They come back out
                // here in exactly that order.
                return AcceptTermsControllerKt.updateAcceptTermsController((RuntimeViewModel) target, (Config) source,
                        (ResourceMapper) argument, (ProcessType) extra, (String) value, (Function1) handler, callback,
                        changed, composer, intValue);
            case 1:
                // value is passed second, before the List held in source, which mirrors the
                // parameter order of the variant-1 constructor.
                return AuxTokenIssueControllerKt.updateAuxTokenIssueController((RuntimeViewModel) target,
                        (String) value, (List) source, (String) extra, (ResourceMapper) argument, (Function1) handler,
                        callback, changed, composer, intValue);
            case 2:
                // Four function slots (argument, extra, value and handler) are all cast to
                // Function0 here.
                return AuthFinishingSuccessScreenKt.updateAuthFinishingSuccessScreen(
                        (AuthFinishingSuccessUiState) target, (ReceiveChannel) source, callback, (Function0) argument,
                        (Function0) extra, (Function0) value, (Function0) handler, changed, composer, intValue);
            case 3:
                // Here callback precedes handler, the reverse of variants 0, 1 and 4.
                return OauthNotFoundControllerKt.updateOauthNotFoundController((RuntimeViewModel) target,
                        (String) value, (ErrorOauthAccountNotConnected) source, (RemoteConfig) extra,
                        (ResourceMapper) argument, callback, (Function1) handler, changed, composer, intValue);
            case 4:
                return PassportProfileControllerKt.updatePassportProfileController((RuntimeViewModel) target,
                        (Config) source, (RemoteConfig) extra, (ResultData) value, (ResourceMapper) argument,
                        (Function1) handler, callback, changed, composer, intValue);
            case 5:
                // handler must be a Function2 in this case, and source is a List instead of a
                // channel.
                return PassportProfileScreenKt.updatePassportProfileScreen((PassportProfileUiState.Content) target,
                        (List) source, callback, (Function0) argument, (Function0) extra, (Function0) value,
                        (Function2) handler, changed, composer, intValue);
            case 6:
                // argument is the QrAuthConfig and comes right after the channel, ahead of
                // callback.
                return QrAuthInfoScreenKt.updateQrAuthInfoScreen((QrAuthInfoUiState) target, (ReceiveChannel) source,
                        (QrAuthConfig) argument, callback, (Function0) extra, (Function0) value, (Function0) handler,
                        changed, composer, intValue);
            case 7:
                // handler comes before callback and value here, while the SMS branch below passes
                // it last.
                return EmailConfirmControllerKt.updateEmailConfirmController((ru.evtatia.sdk.two_fa.Config) target,
                        (EmailConfirmInteractor) source, (ru.evtatia.sdk.two_fa.utils.ResourceMapper) argument,
                        (EmailConfirmAnalyticsLogger) extra, (Function1) handler, callback, (Function0) value, changed,
                        composer, intValue);
            case 8:
                // handler, a Function1, is passed third, directly after the channel.
                return EmailConfirmScreenKt.updateEmailConfirmScreen((EmailConfirmUiState) target,
                        (ReceiveChannel) source, (Function1) handler, callback, (Function0) argument, (Function0) extra,
                        (Function0) value, changed, composer, intValue);
            default:
                // Reached by the SMS constructor's variant 9 and by any value outside 0 to 8.
                return SmsConfirmControllerKt.updateSmsConfirmController((ru.evtatia.sdk.two_fa.Config) target,
                        (SmsConfirmInteractor) source, (ru.evtatia.sdk.two_fa.utils.ResourceMapper) argument,
                        (SmsConfirmAnalyticsLogger) extra, callback, (Function0) value, (Function1) handler, changed,
                        composer, intValue);
        }
    }

    /**
     * Fixes the variant at 6 and takes its parameters in the order updateQrAuthInfoScreen receives
     * them.
     */
    public ScreenContentLambda(QrAuthInfoUiState target, ReceiveChannel source, QrAuthConfig argument,
            Function0 callback, Function0 extra, Function0 value, Function0 handler, int changed) {
        this.variant = 6;
        this.target = target;
        this.source = source;
        this.argument = argument;
        this.callback = callback;
        this.extra = extra;
        this.value = value;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Fixes the variant at 1. The string value comes second, matching the call in case 1.
     */
    public ScreenContentLambda(RuntimeViewModel target, String value, List source, String extra,
            ResourceMapper argument, Function1 handler, Function0 callback, int changed) {
        this.variant = 1;
        this.target = target;
        this.value = value;
        this.source = source;
        this.extra = extra;
        this.argument = argument;
        this.handler = handler;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Fixes the variant at 3. callback precedes handler here, as it does in the case 3 call.
     */
    public ScreenContentLambda(RuntimeViewModel target, String value, ErrorOauthAccountNotConnected source,
            RemoteConfig extra, ResourceMapper argument, Function0 callback, Function1 handler, int changed) {
        this.variant = 3;
        this.target = target;
        this.value = value;
        this.source = source;
        this.extra = extra;
        this.argument = argument;
        this.callback = callback;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Fixes the variant at 4. Both a RemoteConfig and a ResultData are stored, in extra and value.
     */
    public ScreenContentLambda(RuntimeViewModel target, Config source, RemoteConfig extra, ResultData value,
            ResourceMapper argument, Function1 handler, Function0 callback, int changed) {
        this.variant = 4;
        this.target = target;
        this.source = source;
        this.extra = extra;
        this.value = value;
        this.argument = argument;
        this.handler = handler;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Fixes the variant at 0. The ProcessType goes into extra and the string into value.
     */
    public ScreenContentLambda(RuntimeViewModel target, Config source, ResourceMapper argument, ProcessType extra,
            String value, Function1 handler, Function0 callback, int changed) {
        this.variant = 0;
        this.target = target;
        this.source = source;
        this.argument = argument;
        this.extra = extra;
        this.value = value;
        this.handler = handler;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Fixes the variant at 7 and takes its parameters in updateEmailConfirmController's order,
     * with handler before callback.
     */
    public ScreenContentLambda(ru.evtatia.sdk.two_fa.Config target, EmailConfirmInteractor source,
            ru.evtatia.sdk.two_fa.utils.ResourceMapper argument, EmailConfirmAnalyticsLogger extra,
            Function1 handler, Function0 callback, Function0 value, int changed) {
        this.variant = 7;
        this.target = target;
        this.source = source;
        this.argument = argument;
        this.extra = extra;
        this.handler = handler;
        this.callback = callback;
        this.value = value;
        this.changed = changed;
    }

    /**
     * Sets variant 9, which has no explicit case, so invoke runs the default SMS branch.
     */
    public ScreenContentLambda(ru.evtatia.sdk.two_fa.Config target, SmsConfirmInteractor source,
            ru.evtatia.sdk.two_fa.utils.ResourceMapper argument, SmsConfirmAnalyticsLogger extra,
            Function0 callback, Function0 value, Function1 handler, int changed) {
        this.variant = 9;
        this.target = target;
        this.source = source;
        this.argument = argument;
        this.extra = extra;
        this.callback = callback;
        this.value = value;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Fixes the variant at 8. The Function1 handler is the third parameter, matching the case 8
     * call.
     */
    public ScreenContentLambda(EmailConfirmUiState target, ReceiveChannel source, Function1 handler,
            Function0 callback, Function0 argument, Function0 extra, Function0 value, int changed) {
        this.variant = 8;
        this.target = target;
        this.source = source;
        this.handler = handler;
        this.callback = callback;
        this.argument = argument;
        this.extra = extra;
        this.value = value;
        this.changed = changed;
    }
}
