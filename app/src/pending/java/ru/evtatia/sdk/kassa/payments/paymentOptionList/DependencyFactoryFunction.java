/*
 * A single Function1 that stands in for twenty different one-argument callbacks, chosen by an
 * index fixed at construction, with two captured values held as untyped Objects. Reducer cases
 * pair a business logic object with a state or action and apply them to an Out.Builder. Factory
 * cases build a runtime view model from RuntimeViewModelDependencies. The other cases create an
 * unbind card screen or a lifecycle effect. The meaning of first, second and the invoke argument
 * therefore depends entirely on the index.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindModuleDeps;
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindBusinessLogic;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardScreen;
import ru.evtatia.sdk.kassa.payments.utils.compose.OnLifecycleEventKt;
import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmBusinessLogic;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmViewModelFactory;
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointBusinessLogic;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallBusinessLogic;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallViewModelFactory;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmBusinessLogic;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModelFactory;

public final class DependencyFactoryFunction implements Function1 {
    public final int index;
    /**
     * Its type depends on the index; for example, index 0 needs a PaymentOptionListBusinessLogic
     * here, index 2 a String and index 7 an EmailConfirm.State, and a mismatch only shows up as
     * ClassCastException inside invoke.
     */
    public final Object first;
    /**
     * Also typed by index: index 0 needs a PaymentOptionAction, index 1 a MetricsReporter and
     * index 7 an EmailConfirmViewModelFactory.
     */
    public final Object second;

    /**
     * The pairing is not checked, so whoever creates an instance must keep index, first and second
     * consistent with the switch in invoke.
     */
    public DependencyFactoryFunction(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases group by feature: 0 is payment options, 1 and 2 unbinding, 3 the lifecycle effect,
        // 4 to 7 email confirm, 8 to 11 entry point, 12 to 14 phone call, and 15 onward SMS
        // confirm.
        switch (index) {
            case 0:
                return PaymentOptionListBusinessLogic.onPaymentOptionAction(
                        (PaymentOptionListBusinessLogic) this.first, (PaymentOptionAction) this.second, (Out.Builder) obj);
            case 1:
                return UnbindModuleDeps.createUnbindViewModel(
                        (UnbindBusinessLogic) this.first, (MetricsReporter) this.second, (RuntimeViewModelDependencies) obj);
            case 2:
                // The only case whose invoke argument must be a Context rather than a builder or
                // dependencies; both captured values must be Strings.
                return UnbindCardScreen.create(
                        (String) this.first, (String) this.second, (Context) obj);
            case 3:
                // Both captured values must be of type b0.s0_2 and the argument of type b0.S_2, or
                // the casts fail.
                return OnLifecycleEventKt.createLifecycleEffect(
                        (b0.s0_2) this.first, (b0.s0_2) this.second, (b0.S_2) obj);
            case 4:
                return EmailConfirmBusinessLogic.onInitialError(
                        (EmailConfirmBusinessLogic) this.first, (EmailConfirm.State.InitialError) this.second, (Out.Builder) obj);
            case 5:
                return EmailConfirmBusinessLogic.onError(
                        (EmailConfirmBusinessLogic) this.first, (EmailConfirm.State.Error) this.second, (Out.Builder) obj);
            case 6:
                return EmailConfirmBusinessLogic.onAction(
                        (EmailConfirmBusinessLogic) this.first, (EmailConfirm.Action) this.second, (Out.Builder) obj);
            case 7:
                // View model factory cases 7, 11, 14 and the default take the state first and the
                // factory second, while case 1 instead takes business logic first and a metrics
                // reporter second.
                return EmailConfirmViewModelFactory.createRuntimeViewModel(
                        (EmailConfirm.State) this.first, (EmailConfirmViewModelFactory) this.second, (RuntimeViewModelDependencies) obj);
            case 8:
                // Entry point has reducer cases for its InitialError and Init states plus actions,
                // whereas email confirm uses InitialError and Error.
                return EntryPointBusinessLogic.onInitialError(
                        (EntryPointBusinessLogic) this.first, (EntryPoint.State.InitialError) this.second, (Out.Builder) obj);
            case 9:
                return EntryPointBusinessLogic.onInit(
                        (EntryPointBusinessLogic) this.first, (EntryPoint.State.Init) this.second, (Out.Builder) obj);
            case 10:
                return EntryPointBusinessLogic.onAction(
                        (EntryPointBusinessLogic) this.first, (EntryPoint.Action) this.second, (Out.Builder) obj);
            case 11:
                return EntryPointViewModelFactory.createRuntimeViewModel(
                        (EntryPoint.State) this.first, (EntryPointViewModelFactory) this.second, (RuntimeViewModelDependencies) obj);
            case 12:
                return PhoneCallBusinessLogic.onInitialError(
                        (PhoneCallBusinessLogic) this.first, (PhoneCall.State.InitialError) this.second, (Out.Builder) obj);
            case 13:
                return PhoneCallBusinessLogic.onAction(
                        (PhoneCallBusinessLogic) this.first, (PhoneCall.Action) this.second, (Out.Builder) obj);
            case 14:
                return PhoneCallViewModelFactory.createRuntimeViewModel(
                        (PhoneCall.State) this.first, (PhoneCallViewModelFactory) this.second, (RuntimeViewModelDependencies) obj);
            case 15:
                return SmsConfirmBusinessLogic.onInitialError(
                        (SmsConfirmBusinessLogic) this.first, (SmsConfirm.State.InitialError) this.second, (Out.Builder) obj);
            case 16:
                // SMS confirm is the only feature with reducer cases for three states,
                // InitialError, Content and Error, besides its action case.
                return SmsConfirmBusinessLogic.onContent(
                        (SmsConfirmBusinessLogic) this.first, (SmsConfirm.State.Content) this.second, (Out.Builder) obj);
            case 17:
                return SmsConfirmBusinessLogic.onAction(
                        (SmsConfirmBusinessLogic) this.first, (SmsConfirm.Action) this.second, (Out.Builder) obj);
            case 18:
                return SmsConfirmBusinessLogic.onError(
                        (SmsConfirmBusinessLogic) this.first, (SmsConfirm.State.Error) this.second, (Out.Builder) obj);
            // Index 19 and every unmatched value, negatives included, build an SMS confirm view
            // model, so a wrong index can return a view model where a reducer result was expected.
            default:
                return SmsConfirmViewModelFactory.createRuntimeViewModel(
                        (SmsConfirm.State) this.first, (SmsConfirmViewModelFactory) this.second, (RuntimeViewModelDependencies) obj);
        }
    }


}
