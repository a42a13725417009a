/*
 * Composable body run with a Composer and change flags: it either skips its group or composes
 * MoneyPaymentComposeContent, passing an inner lambda that is remembered under a fixed key and
 * built from the captured owner and error.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.ui.compose.FragmentComposeViewKt;

public final class SberPayContentLambda implements Function2 {

    public final ItemComposables owner;
    public final Throwable error;

    public SberPayContentLambda(ItemComposables owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        // The group is skipped only when the low two flag bits equal 2 and the composer reports
        // skipping. For example, flags 6 give 6 & 3 = 2 and skip if skipping, while flags 0 always
        // compose. The cast requires a ComposerImpl.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) it).getSkipping()) {
            FragmentComposeViewKt.MoneyPaymentComposeContent(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1225323229, true, new SberPayErrorContentLambda(this.owner, this.error), it, 54), it, 48, 1);
        } else {
            ((ComposerImpl) it).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
