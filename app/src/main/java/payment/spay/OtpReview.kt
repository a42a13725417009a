/*
 * Wraps one FraudMonCheckResult as a PaymentHelpers value, compared by that field.
 */
package payment.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class OtpReview(
    val fraudMonCheckResult: FraudMonCheckResult,
) : PaymentHelpers()
