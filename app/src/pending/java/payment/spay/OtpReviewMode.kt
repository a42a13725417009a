/*
 * A BlockMode built from a fraud monitoring check result and the number 10, which also exposes
 * that result through the overridden fraudMonCheckResult property.
 */
package payment.spay

import otp.BlockMode
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

class OtpReviewMode(val fraudMonCheckResultParams: FraudMonCheckResult) :
    BlockMode(fraudMonCheckResultParams, 10) {
    /**
     * Equality, hash and text form depend only on the check result, so instances with equal
     * results compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtpReviewMode) return false
        val otherResult = other as OtpReviewMode
        return this.fraudMonCheckResultParams == otherResult.fraudMonCheckResultParams
    }

    override fun hashCode(): Int = this.fraudMonCheckResultParams.hashCode()

    override fun toString(): String = "OtpReviewMode(fraudMonCheckResultParams=" + this.fraudMonCheckResultParams + ")"

    override val fraudMonCheckResult: FraudMonCheckResult
        get() = fraudMonCheckResultParams
}
