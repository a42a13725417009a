/*
 * Bundles up to three captured objects with an integer selector so that one Function1 class can
 * serve as many different single-argument callbacks. invoke switches on kind, casts first, second
 * and third to the types that branch expects, and passes them with the call argument to a static
 * function, returning its result. Kinds 0 and 1 work on image painter states directly: one routes
 * each state to an optional callback, the other swaps in placeholder painters. Most of the
 * remaining kinds take an Out.Builder as the argument and delegate to business-logic or
 * view-model-factory helpers. The captured objects are set once in the constructor and never
 * reassigned.
 */
package app.binding;

import android.content.Context;

import coil.compose.AsyncImagePainter$State$Error;
import coil.compose.AsyncImagePainter$State$Loading;
import coil.compose.AsyncImagePainter$State$Success;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.OffsetDateTime;

import ru.evtatia.sdk.auth.email.confirm.EmailConfirm;
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmBusinessLogic;
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmControllerKt;
import ru.evtatia.sdk.auth.email.enter.EmailEnter;
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterBusinessLogic;
import ru.evtatia.sdk.auth.login.LoginEnter;
import ru.evtatia.sdk.auth.login.impl.LoginEnterBusinessLogic;
import ru.evtatia.sdk.auth.nickname.Nickname;
import ru.evtatia.sdk.auth.nickname.impl.NicknameBusinessLogic;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter;
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterBusinessLogic;
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdInteractor;
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdViewModelFactoryImpl;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.metrics.L_2;
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentOption;
import ru.evtatia.sdk.kassa.payments.model.O_2;
import ru.evtatia.sdk.kassa.payments.paymentAuth.M0_2;
import ru.evtatia.sdk.kassa.payments.paymentAuth.P0_2;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.N_2;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.R0_2;
import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmViewModelFactory;
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointControllerKt;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallBusinessLogic;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallViewModelFactory;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmBusinessLogic;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModelFactory;

import graphics.AvatarSource;
import imageload.ImageErrorCause;

@SuppressWarnings("unchecked")
public final class LambdaDispatcher implements Function1 {
    /**
     * Selects the branch in invoke; every value outside 0 to 25 reaches the default branch, which
     * builds through SmsConfirmViewModelFactory.
     */
    public final int kind;
    /**
     * The three captured values are untyped and each branch casts them to its own types, so an
     * instance built with objects that do not match its kind fails with ClassCastException on the
     * first invoke rather than at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind comes last in the parameter list although it is stored first; the three objects keep
     * the order given, and each branch of invoke relies on that position for its casts.
     */
    public LambdaDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p0) {
        // Apart from kinds 0 and 1, every branch passes first and second as the leading arguments,
        // third next and the call argument last, so swapping constructor arguments changes which
        // value lands in which parameter.
        switch (this.kind) {
            case 0:
                {
                    // Forwards the painter state to the matching optional callback
                    ImagePainterState state = (ImagePainterState) p0;
                    // Null callbacks are skipped, so callers may pass null for any state they do
                    // not handle; a callback receives the state object itself.
                    if (state instanceof AsyncImagePainter$State$Loading) {
                        Function1 onLoading = (Function1) this.first;
                        if (onLoading != null) {
                            onLoading.invoke(state);
                        }
                    } else if (state instanceof AsyncImagePainter$State$Success) {
                        Function1 onSuccess = (Function1) this.second;
                        if (onSuccess != null) {
                            onSuccess.invoke(state);
                        }
                    } else if (state instanceof AsyncImagePainter$State$Error) {
                        Function1 onError = (Function1) this.third;
                        if (onError != null) {
                            onError.invoke(state);
                        }
                    } else if (!(state instanceof ImagePainterEmptyState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Loading, success, error and empty states all end here returning Unit,
                    // whether or not a callback ran.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Replaces the painter of loading and error states with the given placeholders
                    ImagePainterState state = (ImagePainterState) p0;
                    // Success and empty states skip both branches and are returned as they came
                    // in.
                    if (state instanceof AsyncImagePainter$State$Loading) {
                        AvatarSource placeholder = (AvatarSource) this.first;
                        if (placeholder != null) {
                            // With no placeholder the incoming Loading state is returned
                            // untouched.
                            state = new AsyncImagePainter$State$Loading(placeholder);
                        }
                    } else if (state instanceof AsyncImagePainter$State$Error) {
                        AsyncImagePainter$State$Error error = (AsyncImagePainter$State$Error) state;
                        // Assigning the error first means that when the chosen painter is null the
                        // original error state is what gets returned.
                        state = error;
                        // The value reached through error.a.c picks the painter: an
                        // ImageErrorCause uses the second captured value, anything else the third.
                        // Example: with second null and third set, an ImageErrorCause error comes
                        // back unchanged while any other error gets the third painter.
                        if (error.a.c instanceof ImageErrorCause) {
                            AvatarSource fallback = (AvatarSource) this.second;
                            if (fallback != null) {
                                state = AsyncImagePainter$State$Error.b(error, fallback);
                            }
                        } else {
                            AvatarSource errorPainter = (AvatarSource) this.third;
                            if (errorPainter != null) {
                                state = AsyncImagePainter$State$Error.b(error, errorPainter);
                            }
                        }
                    }
                    return state;
                }
            case 2:
                {
                    EmailConfirm.Action action = (EmailConfirm.Action) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return EmailConfirmBusinessLogic.c((EmailConfirmBusinessLogic) this.first,
                            (EmailConfirm.State.Valid) this.second, action, builder);
                }
            case 3:
                {
                    // Unlike the builder branches, the argument here is the current
                    // EmailConfirm.State, and the captured values are a ResourceMapper, a String
                    // and an OffsetDateTime passed ahead of it.
                    OffsetDateTime time = (OffsetDateTime) this.third;
                    EmailConfirm.State state = (EmailConfirm.State) p0;
                    return EmailConfirmControllerKt.f((ResourceMapper) this.first, (String) this.second, time, state);
                }
            case 4:
                {
                    // Here second is the action and third the content state, the reverse of the
                    // state-then-action order used by kind 5.
                    EmailEnter.State.Content content = (EmailEnter.State.Content) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return EmailEnterBusinessLogic.k((EmailEnterBusinessLogic) this.first, (EmailEnter.Action) this.second,
                            content, builder);
                }
            case 5:
                {
                    LoginEnter.Action action = (LoginEnter.Action) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return LoginEnterBusinessLogic.h((LoginEnterBusinessLogic) this.first,
                            (LoginEnter.State.Content) this.second, action, builder);
                }
            case 6:
                {
                    // Kinds 6 and 7 both target NicknameBusinessLogic but call different methods
                    // with different captured pairs: 6 takes an action and a Content state, 7 a
                    // Progress state and an action.
                    Nickname.State.Content content = (Nickname.State.Content) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return NicknameBusinessLogic.d((NicknameBusinessLogic) this.first, (Nickname.Action) this.second,
                            content, builder);
                }
            case 7:
                {
                    Nickname.Action action = (Nickname.Action) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return NicknameBusinessLogic.a((NicknameBusinessLogic) this.first,
                            (Nickname.State.Progress) this.second, action, builder);
                }
            case 8:
                {
                    PhoneEnter.State.Content content = (PhoneEnter.State.Content) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return PhoneEnterBusinessLogic.f((PhoneEnterBusinessLogic) this.first, (PhoneEnter.Action) this.second,
                            content, builder);
                }
            case 9:
                {
                    // The factory instance is captured as third and passed as an argument to the
                    // static VkIdViewModelFactoryImpl.c instead of being the receiver.
                    VkIdViewModelFactoryImpl factory = (VkIdViewModelFactoryImpl) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return VkIdViewModelFactoryImpl.c((RuntimeViewModelDependencies) this.first,
                            (VkIdInteractor) this.second, factory, builder);
                }
            case 10:
                {
                    // The argument is a String here, not a builder; it goes last after the payment
                    // parameters, the Context and the captured client.
                    ru.evtatia.sdk.kassa.payments.http.a_2 client = (ru.evtatia.sdk.kassa.payments.http.a_2) this.third;
                    String value = (String) p0;
                    return ru.evtatia.sdk.kassa.payments.contract.di.a_2.a((PaymentParameters) this.first,
                            (Context) this.second, client, value);
                }
            case 11:
                {
                    M0_2 authState = (M0_2) this.third;
                    // The dependencies arrive as the call argument instead of being captured,
                    // unlike the factory branches that take them from second.
                    RuntimeViewModelDependencies dependencies = (RuntimeViewModelDependencies) p0;
                    return ru.evtatia.sdk.kassa.payments.paymentAuth.di.c_2.a((L_2) this.first, (P0_2) this.second,
                            authState, dependencies);
                }
            case 12:
                {
                    N_2 optionState = (N_2) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    // Kinds 12 to 15 all call R0_2.a, and the overload is chosen at compile time
                    // from the cast types: kind 12 differs in its first and second types, kinds 13
                    // to 15 in their third, so changing a cast changes which overload runs.
                    return R0_2.a((ru.evtatia.sdk.kassa.payments.paymentOptionList.p_2) this.first, (R0_2) this.second,
                            optionState, builder);
                }
            case 13:
                {
                    O_2 cardState = (O_2) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return R0_2.a((R0_2) this.first, (BankCardPaymentOption) this.second, cardState, builder);
                }
            case 14:
                {
                    ru.evtatia.sdk.kassa.payments.paymentOptionList.w_2 optionAction = (ru.evtatia.sdk.kassa.payments.paymentOptionList.w_2) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return R0_2.a((R0_2) this.first, (BankCardPaymentOption) this.second, optionAction, builder);
                }
            case 15:
                {
                    Out.Builder builder = (Out.Builder) p0;
                    return R0_2.a((R0_2) this.first, (BankCardPaymentOption) this.second,
                            (ru.evtatia.sdk.kassa.payments.paymentOptionList.s_2) this.third, builder);
                }
            case 16:
                {
                    ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.State.Content content = (ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.State.Content) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    // Kinds 16 and 17 use the two-factor EmailConfirmBusinessLogic, not the auth
                    // one imported for kind 2, which is why the names are written out in full.
                    return ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmBusinessLogic.p((ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmBusinessLogic) this.first,
                            (ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.Action) this.second, content, builder);
                }
            case 17:
                {
                    ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.State.Error error = (ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.State.Error) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    // The Error state here is the captured third value, and the action is second,
                    // matching the order of kind 16.
                    return ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmBusinessLogic.i((ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmBusinessLogic) this.first,
                            (ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.Action) this.second, error, builder);
                }
            case 18:
                {
                    EmailConfirmViewModelFactory factory = (EmailConfirmViewModelFactory) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    // Kinds 18, 19, 23 and the default share one shape: a captured state first,
                    // dependencies second, the factory third and the builder last.
                    return EmailConfirmViewModelFactory.c((ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.State) this.first,
                            (RuntimeViewModelDependencies) this.second, factory, builder);
                }
            case 19:
                {
                    EntryPointViewModelFactory factory = (EntryPointViewModelFactory) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return EntryPointViewModelFactory.a((EntryPoint.State) this.first,
                            (RuntimeViewModelDependencies) this.second, factory, builder);
                }
            case 20:
                {
                    RuntimeViewModel viewModel = (RuntimeViewModel) this.third;
                    // The argument is an EntryPoint.State; the two-factor ResourceMapper, written
                    // in full to keep it apart from the auth one, is captured together with a
                    // Context and the view model.
                    EntryPoint.State state = (EntryPoint.State) p0;
                    return EntryPointControllerKt.c((ru.evtatia.sdk.two_fa.utils.ResourceMapper) this.first,
                            (Context) this.second, viewModel, state);
                }
            case 21:
                {
                    // Kinds 21 and 22, like 24 and 25, pair a Confirm state with an action in one
                    // branch and an action with an Error state in the other, each calling a
                    // different method.
                    PhoneCall.Action action = (PhoneCall.Action) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return PhoneCallBusinessLogic.q((PhoneCallBusinessLogic) this.first, (PhoneCall.State.Confirm) this.second,
                            action, builder);
                }
            case 22:
                {
                    PhoneCall.State.Error error = (PhoneCall.State.Error) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return PhoneCallBusinessLogic.r((PhoneCallBusinessLogic) this.first, (PhoneCall.Action) this.second,
                            error, builder);
                }
            case 23:
                {
                    PhoneCallViewModelFactory factory = (PhoneCallViewModelFactory) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return PhoneCallViewModelFactory.a((PhoneCall.State) this.first, (RuntimeViewModelDependencies) this.second,
                            factory, builder);
                }
            case 24:
                {
                    // Same arrangement as kind 21 but against SmsConfirmBusinessLogic: the Confirm
                    // state is second and the action third.
                    SmsConfirm.Action action = (SmsConfirm.Action) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return SmsConfirmBusinessLogic.s((SmsConfirmBusinessLogic) this.first,
                            (SmsConfirm.State.Confirm) this.second, action, builder);
                }
            case 25:
                {
                    // The Error state is third and the action second, mirroring kind 22.
                    SmsConfirm.State.Error error = (SmsConfirm.State.Error) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return SmsConfirmBusinessLogic.h((SmsConfirmBusinessLogic) this.first, (SmsConfirm.Action) this.second,
                            error, builder);
                }
            default:
                {
                    // Reached for kind 26 and for any other value no case matches.
                    SmsConfirmViewModelFactory factory = (SmsConfirmViewModelFactory) this.third;
                    Out.Builder builder = (Out.Builder) p0;
                    return SmsConfirmViewModelFactory.d((SmsConfirm.State) this.first,
                            (RuntimeViewModelDependencies) this.second, factory, builder);
                }
        }
    }
}
