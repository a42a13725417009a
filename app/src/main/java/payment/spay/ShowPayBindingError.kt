/*
 * A ListResult carrying an ErrorEntity under the name sPayApiError.
 */
package payment.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ShowPayBindingError(val sPayApiError: ErrorEntity) : ListResult()
