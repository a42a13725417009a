/*
 * Keeps a payment auth token in a public mutable field that starts as the literal
 * "paymentAuthToken". setToken replaces it and getToken returns it, while setRetainToken and clear
 * leave it unchanged.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTokenRepository;

public final class PaymentAuthTokenStore implements PaymentAuthTokenRepository {
    /**
     * Because the field is public, code can also read or overwrite it directly without going
     * through setToken.
     */
    public String token = "paymentAuthToken";

    @Override
    public final void setToken(String token) {
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final void setRetainToken(boolean retainToken) {
        // Intentionally does nothing.
    }

    @Override
    public final void clear() {
        // Intentionally does nothing.
    }
}
