/*
 * Bundles four untyped captured values and a branch number into a one-argument function, so that
 * several unrelated screens can share one callback class. When invoked, it casts the captured
 * values to the types that the chosen handler expects and forwards the single input as the last
 * argument. The handlers are country-code selection, an SBP confirmation item, code entry for
 * payment auth, bank-card output building, and tokenize events. The fields are final and set once,
 * so an instance always routes to the same handler with the same arguments.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import Y.v2_2;

import android.content.Context;

import b0.s0_2;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationItem;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmationScreenKt;
import ru.evtatia.sdk.kassa.payments.errorFormatter.PaymentErrorFormatter;
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentOption;
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentState;
import ru.evtatia.sdk.kassa.payments.model.PaymentAuthParams;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.AdapterListener;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewKt;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListBusinessLogic;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionAction;
import ru.evtatia.sdk.kassa.payments.tokenize.BindingImplBase;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeScreenKt;
import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class PhoneEnterActionFunction implements Function1 {
    /**
     * Selects the handler in invoke: 0 to 3 pick the explicit cases, and any other value goes to
     * the tokenize default.
     */
    public final int branch;
    /**
     * The four slots have no fixed type; their meaning depends on branch, so a wrongly typed value
     * fails with ClassCastException only when invoke runs, not when the object is built.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object captured;

    public PhoneEnterActionFunction(Object primary, Object secondary, Object tertiary, Object captured, int branch) {
        this.branch = branch;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object input) {
        // Each case casts its slots in a fixed order and passes the input last, matching the
        // parameter order of the target static function.
        switch (this.branch) {
            case 0:
                v2_2 sheetState = (v2_2) this.primary;
                CoroutineScope coroutineScope = (CoroutineScope) this.secondary;
                RuntimeViewModel viewModel = (RuntimeViewModel) this.tertiary;
                s0_2 state = (s0_2) this.captured;
                CountryCallingCode callingCode = (CountryCallingCode) input;
                return PhoneEnterControllerKt.onCountrySelectedSheet(sheetState, coroutineScope, viewModel, state, callingCode);
            case 1:
                PaymentErrorFormatter errorFormatter = (PaymentErrorFormatter) this.primary;
                Context context = (Context) this.secondary;
                RuntimeViewModel viewModel2 = (RuntimeViewModel) this.tertiary;
                String title = (String) this.captured;
                SbpConfirmationItem item = (SbpConfirmationItem) input;
                return SbpConfirmationScreenKt.onItemClick(errorFormatter, context, viewModel2, title, item);
            case 2:
                String value = (String) input;
                // Branch 2 passes captured as the third argument and tertiary as the fourth,
                // unlike the other branches, which list tertiary before captured.
                return PaymentAuthViewKt.onCodeEntered((PaymentAuthParams) this.primary, (Function1) this.secondary, (s0_2) this.captured, (s0_2) this.tertiary, value);
            case 3:
                PaymentOptionListBusinessLogic paymentOptionListBusinessLogic = (PaymentOptionListBusinessLogic) this.primary;
                BankCardPaymentOption bankCardPaymentOption = (BankCardPaymentOption) this.secondary;
                BankCardPaymentState bankCardPaymentState = (BankCardPaymentState) this.tertiary;
                PaymentOptionAction paymentOptionAction = (PaymentOptionAction) this.captured;
                Out.Builder builder = (Out.Builder) input;
                return PaymentOptionListBusinessLogic.buildBankCardOutput(paymentOptionListBusinessLogic, bankCardPaymentOption, bankCardPaymentState, paymentOptionAction, builder);
            // Also reached for any branch number not listed above, so a bad number lands here and
            // then fails on the AdapterListener cast unless the slots happen to match.
            default:
                PaymentErrorFormatter errorFormatter2 = (PaymentErrorFormatter) this.primary;
                Context context2 = (Context) this.secondary;
                RuntimeViewModel viewModel3 = (RuntimeViewModel) this.tertiary;
                AdapterListener adapterListener = (AdapterListener) this.captured;
                BindingImplBase result = (BindingImplBase) input;
                return TokenizeScreenKt.onTokenizeEvent(errorFormatter2, context2, viewModel3, adapterListener, result);
        }
    }

    /**
     * Fixes branch to 2 and stores its third parameter in captured and its fourth in tertiary, so
     * invoke passes them back in the same order they were given.
     */
    public PhoneEnterActionFunction(PaymentAuthParams primary, Function1 secondary, s0_2 captured, s0_2 tertiary) {
        this.branch = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.captured = captured;
        this.tertiary = tertiary;
    }
}
