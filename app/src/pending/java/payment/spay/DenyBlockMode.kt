package payment.spay

import modes.BlockMode
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/**
 * A class storing data for the deny blocking mode.
 */
internal data class DenyBlockMode(
    override val fraudMonCheckResultParams: FraudMonCheckResult?
) : BlockMode(fraudMonCheckResultParams, 10)
