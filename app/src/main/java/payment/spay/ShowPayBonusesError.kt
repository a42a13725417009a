/*
 * ListResult case pairing an API error entity with its ErrorCaller.
 */
package payment.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ShowPayBonusesError(
    val sPayApiError: ErrorEntity,
    val caller: ErrorCaller,
) : ListResult()
