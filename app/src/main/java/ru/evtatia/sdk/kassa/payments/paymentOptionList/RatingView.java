package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The payment option list's content inside the SDK's theme (written: MoneyPaymentComposeLambda composes
 * it with the fragment and the last error of its logic); provideState gives the list's first state.
 */
public final class RatingView implements Function2 {
    public final PaymentOptionListFragment fragment;
    public final Throwable error;

    public RatingView(PaymentOptionListFragment fragment, Throwable error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            PaymentOptionListScreenKt.PaymentOptionList(fragment, error, composer, 0);
        }
        return Unit.INSTANCE;
    }

    public static Object provideState(PaymentOptionListFragment fragment) {
        return new PaymentOptionListStateHolder();
    }
}
