package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthTokenStore

/**
 * Where the kassa SDK keeps the token of the payer's last confirmation (written from [PaymentAuthTokenStore]):
 * the tokenize request sends it, and the kassa server takes it once for the amount confirmed.
 */
interface PaymentAuthTokenRepository {
    var token: String?
    fun setRetainToken(retainToken: Boolean)
    fun clear()

    companion object {
        /** The SDK's one store (the payment auth screen sets it, the tokenize screen reads it). */
        val instance: PaymentAuthTokenRepository = PaymentAuthTokenStore()
    }
}
