package payment.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/**
 * @property fraudMonCheckResult Result of the fraud monitoring check.
 */
internal data class ReviewHint(val fraudMonCheckResult: FraudMonCheckResult) : PaymentHelpers()
