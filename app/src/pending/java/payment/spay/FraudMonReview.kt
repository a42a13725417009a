package payment.spay

import fraudmon.BlockMode

/**
 * @property fraudMonResultMode fraud mon review mode
 */
data class FraudMonReview(
    val fraudMonResultMode: BlockMode
) : ListResult()
