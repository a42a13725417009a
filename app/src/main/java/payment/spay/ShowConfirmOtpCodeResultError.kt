/*
 * Result that wraps the ErrorEntity returned when confirming an OTP code.
 */
package payment.spay

import spay.sdk.domain.model.response.ErrorEntity

internal data class ShowConfirmOtpCodeResultError(
    val sPayApiError: ErrorEntity
) : ListResult()
