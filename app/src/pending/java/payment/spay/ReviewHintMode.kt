/*
 * Block mode wrapping an optional fraud-monitoring check result, with a fixed 10 passed to the
 * base class.
 */
package payment.spay

import fraud.BlockMode
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

class ReviewHintMode(override val fraudMonCheckResultParams: FraudMonCheckResult?) :
    BlockMode(fraudMonCheckResultParams, 10) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewHintMode) return false

        if (fraudMonCheckResultParams != other.fraudMonCheckResultParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Only the check result decides equality, so its hash alone is returned, or 0 when it is
        // null.
        return fraudMonCheckResultParams?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ReviewHintMode(fraudMonCheckResultParams=$fraudMonCheckResultParams)"
    }

}
