/*
 * Bundles an authorization string with the body for a payment token request.
 */
package payment.spay

import spay.sdk.domain.model.request.PaymentTokenRequestBody

internal data class GetPaymentTokenUseCaseRequestParams(
    val authorization: String,
    val paymentTokenRequestBody: PaymentTokenRequestBody,
)
