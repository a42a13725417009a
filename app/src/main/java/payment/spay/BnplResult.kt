/*
 * Wraps a BNPL payment-plan response body as a ListResult variant.
 */
package payment.spay

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

data class BnplResult(val bnplResponseBody: PaymentPlanBnplResponseBody) : ListResult()
