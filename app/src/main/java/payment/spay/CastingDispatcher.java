package payment.spay;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Wraps an OtpService but cannot process any input.
 */
public final class CastingDispatcher extends PaymentHelpers {
    public final OtpService source;

    public CastingDispatcher(OtpService source) {
        this.source = source;
    }

    @Override // payment.spay.PaymentHelpers
    public final Object process(Object param, CoroutineDispatcher dispatcher, Continuation cont) {
        // No parameter type is supported here; every call fails with a cast error.
        throw new ClassCastException();
    }
}
