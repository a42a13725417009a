package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.ui.compose.FragmentComposeViewKt;

public final class MoneyPaymentComposeLambda implements Function2 {
    public final PaymentOptionListFragment owner;
    public final Throwable error;

    public MoneyPaymentComposeLambda(PaymentOptionListFragment paymentOptionListFragment, Throwable th) {
        this.owner = paymentOptionListFragment;
        this.error = th;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b0.l composer = (b0.l) obj;
        // When the low two bits of the change flags equal 2 and the composer allows skipping, the
        // content is skipped and nothing is emitted.
        if ((((Number) obj2).intValue() & 3) == 2) {
            b0.m composerImpl = (b0.m) composer;
            if (composerImpl.C()) {
                composerImpl.S();
                return Unit.INSTANCE;
            }
        }
        // Otherwise the money-payment content is drawn around a RatingView built from the owner
        // fragment and the error.
        FragmentComposeViewKt.MoneyPaymentComposeContent(false, j0.i_2.c(421318217, composer, new RatingView(this.owner, this.error)), composer, 48, 1);
        return Unit.INSTANCE;
    }
}
