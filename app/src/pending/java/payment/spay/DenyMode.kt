/*
 * Defines a BlockMode that passes an optional fraud-monitoring check result and code 10 to its
 * parent, and returns the same result from fraudMonCheckResult.
 */
package payment.spay

import fraud.BlockMode
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class DenyMode(
    val fraudMonCheckResultParams: FraudMonCheckResult?
) : BlockMode(fraudMonCheckResultParams, 10) {

    override fun fraudMonCheckResult(): FraudMonCheckResult? {
        return fraudMonCheckResultParams
    }
}
