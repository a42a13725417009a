/*
 * A Compose content lambda for the option list fragment that emits MoneyPaymentComposeContent
 * unless recomposition can be skipped. The content wraps an inner composable built from a
 * RatingView over the fragment and the held error.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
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
        Composer composer = (Composer) obj;
        // The low two bits of the changed flags equal 2 when no input changed; if the composer is
        // also skipping, the group is skipped and Unit is returned without emitting anything.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // A new RatingView is built from the owner and the error on every non-skipped call and
        // handed to rememberComposableLambda, whose result becomes the content slot of
        // MoneyPaymentComposeContent.
        FragmentComposeViewKt.MoneyPaymentComposeContent(false, (Function2) ComposableLambdaKt.rememberComposableLambda(421318217, true, new RatingView(this.owner, this.error), composer, 54), composer, 48, 1);
        return Unit.INSTANCE;
    }
}
