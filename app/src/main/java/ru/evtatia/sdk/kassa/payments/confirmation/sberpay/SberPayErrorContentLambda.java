package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The SberPay confirmation's error inside the SDK's theme (written: SberPayContentLambda composes it with the
 * screen and the error); its action tries again.
 */
public final class SberPayErrorContentLambda implements Function2 {
    public final ItemComposables owner;
    public final Throwable error;

    public SberPayErrorContentLambda(ItemComposables owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            SberPayScreenKt.SberPayErrorContent(owner, error, composer, 0);
        }
        return Unit.INSTANCE;
    }

    public static Object handleAction(ItemComposables owner) {
        return ItemComposables.handleRetry(owner);
    }
}
